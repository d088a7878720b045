/*
 * Normalizes a template by running its proto form through `Validators.validate` and casting the
 * result back.
 */
package unnamed;

public abstract class TemplateUtil implements TemplateHolder {
    public static Template normalizeTemplate(Template template) {
        return (Template)Validators.validate(template.toProto());
    }
}
