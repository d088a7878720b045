/*
 * Declares a key and three FaceDetectedCallback values for implementers to supply.
 */
package unnamed;

public interface ProtoRegistry {
  Object getKey();

  FaceDetectedCallback getValidator();

  FaceDetectedCallback getParser();

  FaceDetectedCallback getSerializer();
}
