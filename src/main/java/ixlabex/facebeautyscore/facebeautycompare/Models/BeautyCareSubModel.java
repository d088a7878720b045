/*
 * Serializable bean holding a name, an image path and a list of strings, each read and replaced
 * through getters and setters without copying.
 */
package ixlabex.facebeautyscore.facebeautycompare.Models;

import java.io.Serializable;
import java.util.List;

public class BeautyCareSubModel  implements Serializable {

    String name;
    String image_Path;

    /**
     * Holds plain strings despite its name; the stored reference is shared with the caller, not
     * copied.
     */
    List<String> beautyCareDetailModelList;

    public BeautyCareSubModel() {

    }

    public BeautyCareSubModel(String name, String image_Path, List<String> beautyCareDetailModelList) {
        this.name = name;
        this.image_Path = image_Path;
        this.beautyCareDetailModelList = beautyCareDetailModelList;
    }

    public List<String> getBeautyCareDetailModelList() {
        return beautyCareDetailModelList;
    }

    public void setBeautyCareDetailModelList(List<String> beautyCareDetailModelList) {
        this.beautyCareDetailModelList = beautyCareDetailModelList;
    }

    /**
     * Leaves the string list null, so getBeautyCareDetailModelList returns null until it is set.
     */
    public BeautyCareSubModel(String name, String image_Path) {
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
