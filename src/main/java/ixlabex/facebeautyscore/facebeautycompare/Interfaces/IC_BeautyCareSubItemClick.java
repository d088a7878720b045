/*
 * Callback receiving a clicked sub-item's string list and its position.
 */
package ixlabex.facebeautyscore.facebeautycompare.Interfaces;

import java.util.List;

public interface IC_BeautyCareSubItemClick {
    void onbeautysubitemClick(List<String> stringList, int position);
}
