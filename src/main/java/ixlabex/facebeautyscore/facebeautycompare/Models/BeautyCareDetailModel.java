/*
 * Serializable bean holding a name and an image path through plain getters and setters.
 */
package ixlabex.facebeautyscore.facebeautycompare.Models;

import java.io.Serializable;

public class BeautyCareDetailModel implements Serializable  {

    String name;
    String image_Path;

    public BeautyCareDetailModel() {

    }

    /**
     * Leaves image_Path null until setImage_Path is called.
     */
    public BeautyCareDetailModel(String name) {
        this.name = name;
    }

    public BeautyCareDetailModel(String name, String image_Path) {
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
