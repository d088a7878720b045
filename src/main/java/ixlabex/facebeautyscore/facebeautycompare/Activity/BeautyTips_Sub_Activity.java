/*
 * Shows the sub-categories of one beauty tip category, chosen by an index passed in the launching
 * Intent, and opens a detail screen for the one tapped. onCreate reads the index, sets the header
 * from the beautytipsarray resource and hands a NetworkTaskFav to TaskRunner. The task's call
 * builds the BeautyCareSubModel entries for that index into the shared field adapter_TimezoneList,
 * and setDataAfterLoading binds that same field to the RecyclerView. Item taps come back through
 * onbeautysubitemClick, which looks up the entry by position in that field, so the list and the
 * adapter must keep the same order. Ad visibility follows the premium flag from
 * SubscriptionManager, which is checked in onCreate, onResume and on each tap.
 */
package ixlabex.facebeautyscore.facebeautycompare.Activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.nativetemplates.utils.AdsHelper;

import ixlabex.facebeautyscore.facebeautycompare.Adapters.BeautyTipsSubAdapter;
import ixlabex.facebeautyscore.facebeautycompare.Classes.BaseTask;
import ixlabex.facebeautyscore.facebeautycompare.Classes.TaskRunner;
import ixlabex.facebeautyscore.facebeautycompare.Classes.UtilClass;
import ixlabex.facebeautyscore.facebeautycompare.Interfaces.IC_BeautyCareSubItemClick;
import ixlabex.facebeautyscore.facebeautycompare.Models.BeautyCareSubModel;
import ixlabex.facebeautyscore.facebeautycompare.R;
import ixlabex.facebeautyscore.facebeautycompare.databinding.ActivityBeautysubtipsBinding;
import ixlabex.facebeautyscore.facebeautycompare.utils.SubscriptionManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BeautyTips_Sub_Activity extends AppCompatActivity implements IC_BeautyCareSubItemClick {
    ActivityBeautysubtipsBinding binding;
    BeautyTipsSubAdapter beautyTipsAdapter;
    /**
     * Filled by NetworkTaskFav.call and read by the adapter, ifNoDataFound and the click handler.
     * It stays null until call assigns a new list.
     */
    List<BeautyCareSubModel> adapter_TimezoneList;
    /**
     * Category index from the Intent. It stays 0, the first branch in call, when the extra is
     * missing. The values 0 to 7 each select a branch in call, and any other value leaves the list
     * empty.
     */
    int positionFromIntent;
    /**
     * Kept as a field so onDestroy can reach the task's progress dialog.
     */
    NetworkTaskFav networkTaskFav;

    @Override
    protected void onResume() {
        super.onResume();
        // Checked again on every resume, so a premium flag that changed while this screen was in
        // the background shows up in the ad container when the user returns. onCreate alone would
        // keep its first choice.
        if (SubscriptionManager.getInstance(BeautyTips_Sub_Activity.this).isPremium()) {
            binding.flAds.setVisibility(View.GONE);
        } else {
            binding.flAds.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityBeautysubtipsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Only non-premium users get a native ad loaded into flAds and the interstitial call.
        // Premium users only get the container hidden, and no ad is requested for them.
        if (!SubscriptionManager.getInstance(BeautyTips_Sub_Activity.this).isPremium()) {
            binding.flAds.setVisibility(View.VISIBLE);
            AdsHelper.loadNativeAdWithoutCallback(BeautyTips_Sub_Activity.this, BeautyTips_Sub_Activity.this, binding.flAds,false);
            AdsHelper.showInterstitialIfLoadedWithCountWithoutCallback(BeautyTips_Sub_Activity.this);
        } else {
            binding.flAds.setVisibility(View.GONE);
        }
        String[] beautytipsarray = getResources().getStringArray(R.array.beautytipsarray);
        List<String> beautytipslist = Arrays.asList(beautytipsarray);
        // The header is set only when the extra exists. The index must be below the length of
        // beautytipsarray, or get throws IndexOutOfBoundsException. Without the extra, the header
        // keeps its layout text while the list is still built for index 0.
        if (getIntent() != null && getIntent().hasExtra("INTENTTOBEAUTYSUBACTIVITY")) {
            positionFromIntent = getIntent().getIntExtra("INTENTTOBEAUTYSUBACTIVITY", 0);
            binding.headertxt.setText(beautytipslist.get(positionFromIntent));
        }
        // The activity itself is passed as the context, and setUiForLoading builds its dialog from
        // it. The task is an inner class, so it can fill adapter_TimezoneList and bind this
        // activity's views directly.
        networkTaskFav = new NetworkTaskFav(BeautyTips_Sub_Activity.this);
        new TaskRunner().executeAsync(networkTaskFav);
        // The back view goes through onBackPressed, so both exits share the same finish path.
        binding.back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // A dialog that is still showing is dismissed before the activity is destroyed, which
        // avoids Android's leaked-window error. Each null check covers a task or dialog that was
        // never created.
        if (networkTaskFav != null && networkTaskFav.progress != null && networkTaskFav.progress.isShowing()) {
            networkTaskFav.progress.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Finishes directly, without calling the superclass method.
        finish();
    }

    /**
     * Non-static, because call and setDataAfterLoading read and write the activity's fields and
     * views. It carries its own context and the dialog shown while the list is built.
     */
    public class NetworkTaskFav extends BaseTask {
        Context c1;
        /**
         * Created in setUiForLoading and dismissed in setDataAfterLoading or in onDestroy,
         * whichever comes first.
         */
        ProgressDialog progress;

        public NetworkTaskFav(Context c1) {
            this.c1 = c1;
        }

        public NetworkTaskFav() {
        }

        @Override
        public void setUiForLoading() {
            Log.e("Image_list", "setUiForLoading: ");
            progress = new ProgressDialog(c1);
            progress.setMessage("Please wait...");
            progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progress.setIndeterminate(true);
            progress.show();
        }

        // Builds the sub-categories of the selected beauty tip category
        @Override
        public List<BeautyCareSubModel> call() {
            Log.e("Image_list", "call: ");
            // A new list is made on each run. The activity field is replaced rather than cleared,
            // so the adapter built afterwards reads this new object.
            adapter_TimezoneList = new ArrayList<>();
            // Each branch loads the category's title array and one tips array per sub-category. It
            // then adds entries that pair title i with background path i from UtilClass.getBgPath
            // and a tips list. The pairing follows the add calls, not the order of loading: for
            // index 0, entry 1 gets listcleanser and entry 4 gets listscrub. Each title array and
            // path list must hold at least as many items as the branch reads, for example five
            // here, or get throws.
            if (positionFromIntent == 0) {
                String[] face_sub = getResources().getStringArray(R.array.face_sub);
                List<String> listface_sub = Arrays.asList(face_sub);
                String[] listfairskin = getResources().getStringArray(R.array.listfairskin);
                List<String> listfairskins = Arrays.asList(listfairskin);
                String[] listscrub = getResources().getStringArray(R.array.listscrub);
                List<String> listscrubs = Arrays.asList(listscrub);
                String[] listcleanser = getResources().getStringArray(R.array.listcleanser);
                List<String> listcleansers = Arrays.asList(listcleanser);
                String[] listblemish = getResources().getStringArray(R.array.listblemish);
                List<String> listblemishs = Arrays.asList(listblemish);
                String[] listacne = getResources().getStringArray(R.array.listacne);
                List<String> listacnes = Arrays.asList(listacne);

                // getBgPath is called again for every entry with the same prefix, and only the
                // element at the entry's own index is used.
                adapter_TimezoneList.add(new BeautyCareSubModel(listface_sub.get(0), UtilClass.getBgPath(BeautyTips_Sub_Activity.this, "bg_subface").get(0), listfairskins));
                adapter_TimezoneList.add(new BeautyCareSubModel(listface_sub.get(1), UtilClass.getBgPath(BeautyTips_Sub_Activity.this, "bg_subface").get(1), listcleansers));
                adapter_TimezoneList.add(new BeautyCareSubModel(listface_sub.get(2), UtilClass.getBgPath(BeautyTips_Sub_Activity.this, "bg_subface").get(2), listblemishs));
                adapter_TimezoneList.add(new BeautyCareSubModel(listface_sub.get(3), UtilClass.getBgPath(BeautyTips_Sub_Activity.this, "bg_subface").get(3), listacnes));
                adapter_TimezoneList.add(new BeautyCareSubModel(listface_sub.get(4), UtilClass.getBgPath(BeautyTips_Sub_Activity.this, "bg_subface").get(4), listscrubs));
            } else if (positionFromIntent == 1) {
                String[] hair_sub = getResources().getStringArray(R.array.hair_sub);
                List<String> listhair_sub = Arrays.asList(hair_sub);
                String[] listsplitend = getResources().getStringArray(R.array.listsplitend);
                List<String> listsplitends = Arrays.asList(listsplitend);
                String[] listdandruff = getResources().getStringArray(R.array.listdandruff);
                List<String> listdandruffs = Arrays.asList(listdandruff);
                String[] listgrayhair = getResources().getStringArray(R.array.listgrayhair);
                List<String> listgrayhairs = Arrays.asList(listgrayhair);
                String[] listhairloss = getResources().getStringArray(R.array.listhairloss);
                List<String> listhairlosss = Arrays.asList(listhairloss);
                String[] listbaldhair = getResources().getStringArray(R.array.listbaldhair);
                List<String> listbaldhairs = Arrays.asList(listbaldhair);
                String[] listdamagedhair = getResources().getStringArray(R.array.listdamagedhair);
                List<String> listdamagedhairs = Arrays.asList(listdamagedhair);
                String[] listunrurlyhair = getResources().getStringArray(R.array.listunrurlyhair);
                List<String> listunrulyhairs = Arrays.asList(listunrurlyhair);

                // Entry order here sets the tap positions. Moving a line changes which title,
                // image and tips list a position opens.
                adapter_TimezoneList.add(new BeautyCareSubModel(listhair_sub.get(0), UtilClass.getBgPath(BeautyTips_Sub_Activity.this, "bg_subhair").get(0), listsplitends));
                adapter_TimezoneList.add(new BeautyCareSubModel(listhair_sub.get(1), UtilClass.getBgPath(BeautyTips_Sub_Activity.this, "bg_subhair").get(1), listdandruffs));
                adapter_TimezoneList.add(new BeautyCareSubModel(listhair_sub.get(2), UtilClass.getBgPath(BeautyTips_Sub_Activity.this, "bg_subhair").get(2), listgrayhairs));
                adapter_TimezoneList.add(new BeautyCareSubModel(listhair_sub.get(3), UtilClass.getBgPath(BeautyTips_Sub_Activity.this, "bg_subhair").get(3), listhairlosss));
                adapter_TimezoneList.add(new BeautyCareSubModel(listhair_sub.get(4), UtilClass.getBgPath(BeautyTips_Sub_Activity.this, "bg_subhair").get(4), listbaldhairs));
                adapter_TimezoneList.add(new BeautyCareSubModel(listhair_sub.get(5), UtilClass.getBgPath(BeautyTips_Sub_Activity.this, "bg_subhair").get(5), listdamagedhairs));
                adapter_TimezoneList.add(new BeautyCareSubModel(listhair_sub.get(6), UtilClass.getBgPath(BeautyTips_Sub_Activity.this, "bg_subhair").get(6), listunrulyhairs));
            } else if (positionFromIntent == 2) {
                String[] eyes_sub = getResources().getStringArray(R.array.eyes_sub);
                List<String> listeyes_sub = Arrays.asList(eyes_sub);
                String[] listdarkcircle = getResources().getStringArray(R.array.listdarkcircle);
                List<String> listdarkcircles = Arrays.asList(listdarkcircle);
                String[] listsunkebeyes = getResources().getStringArray(R.array.listsunkebeyes);
                List<String> listsunkebeyess = Arrays.asList(listsunkebeyes);
                String[] listpuffyness = getResources().getStringArray(R.array.listpuffyness);
                List<String> listpuffynesss = Arrays.asList(listpuffyness);
                String[] listeyelashesgrow = getResources().getStringArray(R.array.listeyelashesgrow);
                List<String> listeyelashesgrows = Arrays.asList(listeyelashesgrow);
                String[] listgroweyebrow = getResources().getStringArray(R.array.listgroweyebrow);
                List<String> listgroweyebrows = Arrays.asList(listgroweyebrow);

                adapter_TimezoneList.add(new BeautyCareSubModel(listeyes_sub.get(0), UtilClass.getBgPath(BeautyTips_Sub_Activity.this, "bg_subeye").get(0), listdarkcircles));
                adapter_TimezoneList.add(new BeautyCareSubModel(listeyes_sub.get(1), UtilClass.getBgPath(BeautyTips_Sub_Activity.this, "bg_subeye").get(1), listsunkebeyess));
                adapter_TimezoneList.add(new BeautyCareSubModel(listeyes_sub.get(2), UtilClass.getBgPath(BeautyTips_Sub_Activity.this, "bg_subeye").get(2), listpuffynesss));
                adapter_TimezoneList.add(new BeautyCareSubModel(listeyes_sub.get(3), UtilClass.getBgPath(BeautyTips_Sub_Activity.this, "bg_subeye").get(3), listeyelashesgrows));
                adapter_TimezoneList.add(new BeautyCareSubModel(listeyes_sub.get(4), UtilClass.getBgPath(BeautyTips_Sub_Activity.this, "bg_subeye").get(4), listgroweyebrows));
            } else if (positionFromIntent == 3) {
                String[] lips_sub = getResources().getStringArray(R.array.lips_sub);
                List<String> listlips_sub = Arrays.asList(lips_sub);
                String[] listdarktoligtlips = getResources().getStringArray(R.array.listdarktoligtlips);
                List<String> listdarktoligtlipss = Arrays.asList(listdarktoligtlips);
                String[] listdrylips = getResources().getStringArray(R.array.listdrylips);
                List<String> listdrylipss = Arrays.asList(listdrylips);
                String[] listteethwhite = getResources().getStringArray(R.array.listteethwhite);
                List<String> listteethwhites = Arrays.asList(listteethwhite);

                adapter_TimezoneList.add(new BeautyCareSubModel(listlips_sub.get(0), UtilClass.getBgPath(BeautyTips_Sub_Activity.this, "bg_sublips").get(0), listdarktoligtlipss));
                adapter_TimezoneList.add(new BeautyCareSubModel(listlips_sub.get(1), UtilClass.getBgPath(BeautyTips_Sub_Activity.this, "bg_sublips").get(1), listdrylipss));
                adapter_TimezoneList.add(new BeautyCareSubModel(listlips_sub.get(2), UtilClass.getBgPath(BeautyTips_Sub_Activity.this, "bg_sublips").get(2), listteethwhites));
            } else if (positionFromIntent == 4) {
                String[] neck_sub = getResources().getStringArray(R.array.neck_sub);
                List<String> listneck_sub = Arrays.asList(neck_sub);
                String[] listdarkneck = getResources().getStringArray(R.array.listdarkneck);
                List<String> listdarknecks = Arrays.asList(listdarkneck);
                String[] listneckexercise = getResources().getStringArray(R.array.listneckexercise);
                List<String> listneckexercises = Arrays.asList(listneckexercise);

                adapter_TimezoneList.add(new BeautyCareSubModel(listneck_sub.get(0), UtilClass.getBgPath(BeautyTips_Sub_Activity.this, "bg_subneck").get(0), listdarknecks));
                adapter_TimezoneList.add(new BeautyCareSubModel(listneck_sub.get(1), UtilClass.getBgPath(BeautyTips_Sub_Activity.this, "bg_subneck").get(1), listneckexercises));
            } else if (positionFromIntent == 5) {
                String[] hands_sub = getResources().getStringArray(R.array.hands_sub);
                List<String> listhands_sub = Arrays.asList(hands_sub);
                String[] listdryunderarm = getResources().getStringArray(R.array.listdryunderarm);
                List<String> listdryunderarms = Arrays.asList(listdryunderarm);
                String[] listfairhand = getResources().getStringArray(R.array.listfairhand);
                List<String> listfairhands = Arrays.asList(listfairhand);
                String[] listremovetan = getResources().getStringArray(R.array.listremovetan);
                List<String> listremovetans = Arrays.asList(listremovetan);
                String[] listnailgrowth = getResources().getStringArray(R.array.listnailgrowth);
                List<String> listnailgrowths = Arrays.asList(listnailgrowth);
                String[] listyellownail = getResources().getStringArray(R.array.listyellownail);
                List<String> listyellownails = Arrays.asList(listyellownail);

                adapter_TimezoneList.add(new BeautyCareSubModel(listhands_sub.get(0), UtilClass.getBgPath(BeautyTips_Sub_Activity.this, "bg_subhand").get(0), listdryunderarms));
                adapter_TimezoneList.add(new BeautyCareSubModel(listhands_sub.get(1), UtilClass.getBgPath(BeautyTips_Sub_Activity.this, "bg_subhand").get(1), listfairhands));
                adapter_TimezoneList.add(new BeautyCareSubModel(listhands_sub.get(2), UtilClass.getBgPath(BeautyTips_Sub_Activity.this, "bg_subhand").get(2), listremovetans));
                adapter_TimezoneList.add(new BeautyCareSubModel(listhands_sub.get(3), UtilClass.getBgPath(BeautyTips_Sub_Activity.this, "bg_subhand").get(3), listnailgrowths));
                adapter_TimezoneList.add(new BeautyCareSubModel(listhands_sub.get(4), UtilClass.getBgPath(BeautyTips_Sub_Activity.this, "bg_subhand").get(4), listyellownails));
            } else if (positionFromIntent == 6) {
                String[] legs_sub = getResources().getStringArray(R.array.legs_sub);
                List<String> listlegs_sub = Arrays.asList(legs_sub);
                String[] listdrylegs = getResources().getStringArray(R.array.listdrylegs);
                List<String> listdrylegss = Arrays.asList(listdrylegs);
                String[] listkneewhitening = getResources().getStringArray(R.array.listkneewhitening);
                List<String> listkneewhitenings = Arrays.asList(listkneewhitening);
                String[] listremovetaning = getResources().getStringArray(R.array.listremovetaning);
                List<String> listremovetanings = Arrays.asList(listremovetaning);
                String[] listtoewhitening = getResources().getStringArray(R.array.listtoewhitening);
                List<String> listtoewhitenings = Arrays.asList(listtoewhitening);

                adapter_TimezoneList.add(new BeautyCareSubModel(listlegs_sub.get(0), UtilClass.getBgPath(BeautyTips_Sub_Activity.this, "bg_subleg").get(0), listdrylegss));
                adapter_TimezoneList.add(new BeautyCareSubModel(listlegs_sub.get(1), UtilClass.getBgPath(BeautyTips_Sub_Activity.this, "bg_subleg").get(1), listkneewhitenings));
                adapter_TimezoneList.add(new BeautyCareSubModel(listlegs_sub.get(2), UtilClass.getBgPath(BeautyTips_Sub_Activity.this, "bg_subleg").get(2), listremovetanings));
                adapter_TimezoneList.add(new BeautyCareSubModel(listlegs_sub.get(3), UtilClass.getBgPath(BeautyTips_Sub_Activity.this, "bg_subleg").get(3), listtoewhitenings));
            } else if (positionFromIntent == 7) {
                String[] nose_sub = getResources().getStringArray(R.array.nose_sub);
                List<String> listnose_sub = Arrays.asList(nose_sub);
                String[] listwhitehead = getResources().getStringArray(R.array.listwhitehead);
                List<String> listwhiteheads = Arrays.asList(listwhitehead);
                String[] listblackhead = getResources().getStringArray(R.array.listblackhead);
                List<String> listblackheads = Arrays.asList(listblackhead);
                String[] listnoeshape = getResources().getStringArray(R.array.listnoeshape);
                List<String> listnoeshapes = Arrays.asList(listnoeshape);

                adapter_TimezoneList.add(new BeautyCareSubModel(listnose_sub.get(0), UtilClass.getBgPath(BeautyTips_Sub_Activity.this, "bg_subnose").get(0), listwhiteheads));
                adapter_TimezoneList.add(new BeautyCareSubModel(listnose_sub.get(1), UtilClass.getBgPath(BeautyTips_Sub_Activity.this, "bg_subnose").get(1), listblackheads));
                adapter_TimezoneList.add(new BeautyCareSubModel(listnose_sub.get(2), UtilClass.getBgPath(BeautyTips_Sub_Activity.this, "bg_subnose").get(2), listnoeshapes));
            }
            // Returns the same object stored in the field. An index with no branch returns an
            // empty list.
            return adapter_TimezoneList;
        }

        @Override
        public void setDataAfterLoading(Object result) {
            if (progress.isShowing())
                progress.dismiss();
            if (((ArrayList<BeautyCareSubModel>) result).size() > 0) {
                beautyTipsAdapter = new BeautyTipsSubAdapter(BeautyTips_Sub_Activity.this, adapter_TimezoneList, BeautyTips_Sub_Activity.this);
                // Vertical and not reversed, so entries appear top to bottom in the order call
                // added them.
                binding.recyclerview.setLayoutManager(new LinearLayoutManager(BeautyTips_Sub_Activity.this, LinearLayoutManager.VERTICAL, false));
                binding.recyclerview.setAdapter(beautyTipsAdapter);
                beautyTipsAdapter.notifyDataSetChanged();
                // Reached only with a non-empty list, so here it always shows llRv and hides
                // llNodata.
                ifNoDataFound();
            }
        }
    }

    @Override
    public void onbeautysubitemClick(List<String> productsListstt, int position) {
        ArrayList<String> listOfString = new ArrayList<>(productsListstt);
        startActivity(new Intent(this, BeautyTips_Detail_Activity.class)
                        .putStringArrayListExtra("INTENTTOBEAUTYSUBACTIVITY", listOfString)
                        .putExtra("INTENTTOBEAUTYDETAILACTIVITY", adapter_TimezoneList.get(position).getImage_Path())
                        .putExtra("INTENTTOBEAUTYDETAILTITLEACTIVITY", adapter_TimezoneList.get(position).getName()));

        // The interstitial is requested after the detail activity is started, and only for
        // non-premium users.
        if (!SubscriptionManager.getInstance(BeautyTips_Sub_Activity.this).isPremium()) {
            AdsHelper.showInterstitialIfLoadedWithCountWithoutCallback(BeautyTips_Sub_Activity.this);
        }
    }

    /**
     * Switches between the list layout and the no-data layout by list size. A null list, which
     * means call never assigned one, changes neither view.
     */
    public void ifNoDataFound() {
        if (adapter_TimezoneList != null) {
            if (adapter_TimezoneList.size() > 0) {
                binding.llNodata.setVisibility(View.GONE);
                binding.llRv.setVisibility(View.VISIBLE);
            } else {
                binding.llNodata.setVisibility(View.VISIBLE);
                binding.llRv.setVisibility(View.GONE);
            }
        }
    }
}
