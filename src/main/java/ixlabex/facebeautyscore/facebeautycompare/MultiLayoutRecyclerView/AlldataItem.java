/*
 * Holds one row's label text and an ARGB color int; the adapter shows the text and paints it onto
 * the label's background. The no-argument constructor leaves text null and color zero.
 */
package ixlabex.facebeautyscore.facebeautycompare.MultiLayoutRecyclerView;

public class AlldataItem {
    String stringText;
    int stringColor;
    public AlldataItem(String stringText, int stringColor) {
        this.stringText = stringText;
        this.stringColor = stringColor;
    }
    public int getStringColor() {
        return stringColor;
    }
    public String getStringText() {
        return stringText;
    }
    public void setStringColor(int stringColor) {
        this.stringColor = stringColor;
    }

    public void setStringText(String stringText) {
        this.stringText = stringText;
    }

    public AlldataItem() {
    }
}
