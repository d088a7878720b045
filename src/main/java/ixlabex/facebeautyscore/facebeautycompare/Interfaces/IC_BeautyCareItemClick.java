/*
 * Callback receiving the position of a clicked beauty-care item.
 */
package ixlabex.facebeautyscore.facebeautycompare.Interfaces;

public interface IC_BeautyCareItemClick {
    void onbeautyitemClick(int position);
}
