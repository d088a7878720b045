/*
 * Serializable bean pairing a name with an image path; the no-argument constructor leaves both
 * null, and the setters replace either later.
 */
package ixlabex.facebeautyscore.facebeautycompare.Models;

import java.io.Serializable;

public class BeautyCaremodel implements Serializable {

    String name;
    String image_Path;

    public BeautyCaremodel() {

    }

    public BeautyCaremodel(String name, String image_Path) {
        this.name = name;
        this.image_Path = image_Path;

    }

    public String getImage_Path() {
        return image_Path;
    }

    public void setImage_Path(String image_Path) {
        this.image_Path = image_Path;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
