/*
 * Callback receiving the clicked row's item and its adapter position.
 */
package ixlabex.facebeautyscore.facebeautycompare.MultiLayoutRecyclerView;

public interface CategoryHeaderPositionListener {
    public void onCategoryClick(AlldataItem alldataItem,int position);
}
