/*
 * Shows the sub-topics of one beauty-tips category, chosen by an index passed from the previous
 * screen, and opens a detail screen for the tapped sub-topic. onCreate reads the category index
 * from the intent, sets the header from the beautytipsarray resource, and hands a NetworkTaskFav
 * to a TaskRunner. That task shows a spinner dialog and fills the shared adapter_TimezoneList with
 * one model per sub-topic, built from parallel string arrays and background paths. It then binds
 * that list to the RecyclerView. The adapter reports taps back through onbeautysubitemClick, which
 * reads the same shared list by the tapped position. Ads appear only for non-premium users,
 * checked at creation and again on every resume.
 */
package ixlabex.facebeautyscore.facebeautycompare.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.activity.EdgeToEdge;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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

import unnamed.AdCloseListener;
import unnamed.AdsHelper;

/**
 * Implements IC_BeautyCareSubItemClick so it can pass itself to BeautyTipsSubAdapter as the tap
 * callback.
 */
public class BeautyTips_Sub_Activity extends BaseActivity implements IC_BeautyCareSubItemClick  {
    ActivityBeautysubtipsBinding binding;
    /**
     * Category index from the intent, read by call() to choose which sub-topic arrays to load; it
     * stays 0, the face branch, when the extra is absent.
     */
    int positionFromIntent;
    /**
     * Kept as a field so onDestroy can reach its progress dialog.
     */
    NetworkTaskFav networkTaskFav;
    /**
     * Null until call() runs, then shared: the adapter displays it and onbeautysubitemClick
     * indexes it by tapped position.
     */
    List<BeautyCareSubModel> adapter_TimezoneList;
    BeautyTipsSubAdapter beautyTipsAdapter;
    /**
     * Picks the empty-state layout or the list layout by list size; while the list is still null,
     * both views keep whatever state they have. Its only caller, setDataAfterLoading, checks first
     * that the result is non-empty, so that path always shows the list.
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

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        binding= ActivityBeautysubtipsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setUpEdgeToEdge(findViewById(R.id.main),getWindow());
        // Premium users get the ad container hidden instead of a native ad loaded into it.
        if (!SubscriptionManager.getInstance(this).isPremium()) {
            AdsHelper.showNativeAd(this,this,binding.flAds);
        }else {
            binding.flAds.setVisibility(View.GONE);
        }

        // Header titles use the same category position that selects the branch in call(), so
        // position 2 shows the third entry here and loads the eye sub-topics.
        String[] stringArray_beauty = getResources().getStringArray(R.array.beautytipsarray);

        List<String> list_beautytips= Arrays.asList(stringArray_beauty);
        // Without the extra, positionFromIntent keeps 0 and the header keeps its layout text. With
        // the extra, the value must be a valid index into beautytipsarray, or get() throws
        // IndexOutOfBoundsException.
        if (getIntent()!=null&&getIntent().hasExtra("INTENTTOBEAUTYSUBACTIVITY")){
            positionFromIntent = getIntent().getIntExtra("INTENTTOBEAUTYSUBACTIVITY", 0);
            binding.headertxt.setText(list_beautytips.get(positionFromIntent));
        }
        // positionFromIntent is assigned above, before the task starts, because call() reads it to
        // pick the category.
        TaskRunner taskRunner = new TaskRunner();
        networkTaskFav = new NetworkTaskFav(BeautyTips_Sub_Activity.this);
        taskRunner.executeAsync(networkTaskFav);

        binding.back.setOnClickListener(view -> getOnBackPressedDispatcher().onBackPressed());

    }

    @Override
    public void onDestroy() {
        // Dismisses the spinner if the activity is destroyed while loading, because a dialog still
        // showing on a destroyed activity's window is reported as a leaked window.
        if (networkTaskFav != null && networkTaskFav.progress != null && networkTaskFav.progress.isShowing()) {
            networkTaskFav.progress.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Rechecked on each resume, so a premium state that changed while the activity was away
        // shows or hides the ad slot; only visibility changes here and no new ad is requested.
        if (SubscriptionManager.getInstance(this).isPremium()){
            binding.flAds.setVisibility(View.GONE);
        }else {
            binding.flAds.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Non-static inner class, so its methods read and write the activity's positionFromIntent,
     * adapter_TimezoneList, binding and beautyTipsAdapter directly. It overrides setUiForLoading,
     * call and setDataAfterLoading from BaseTask and is run through TaskRunner.
     */
    public class NetworkTaskFav extends BaseTask {
        Context context;
        /**
         * Created in setUiForLoading and dismissed in setDataAfterLoading or onDestroy;
         * setDataAfterLoading dereferences it without a null check, so setUiForLoading must run
         * before it.
         */
        ProgressDialog progress;
        public NetworkTaskFav(Context c) {
            this.context = c;
        }
        /**
         * Leaves context null, and setUiForLoading would pass that null to the ProgressDialog; the
         * activity itself uses the one-argument constructor.
         */
        public NetworkTaskFav() {

        }

        // Builds the sub-category list for the category chosen on the previous screen
        @Override
        public List<BeautyCareSubModel> call() {
            Log.e("Image_list", "call: ");
            // A fresh list on every run replaces the field, so the adapter later binds to the list
            // built by this call. When positionFromIntent falls outside 0 to 7, no branch matches
            // and the list is returned empty.
            adapter_TimezoneList=new ArrayList<>();
            // Each branch follows one pattern: row i pairs name i of the category's sub array,
            // background i from UtilClass.getBgPath for that category's prefix, and one tip array.
            // The sub array and the getBgPath result must each have at least as many entries as
            // rows added, or get() throws.
            if (positionFromIntent==0){
                String[] faceArray_sub = getResources().getStringArray(R.array.face_sub);
                List<String> temp_list_face = Arrays.asList(faceArray_sub);

                List<String> listfairskin = Arrays.asList(getResources().getStringArray(R.array.listfairskin));
                List<String> listscrub = Arrays.asList(getResources().getStringArray(R.array.listscrub));
                List<String> listCleanser = Arrays.asList(getResources().getStringArray(R.array.listcleanser));
                List<String> listBlemish = Arrays.asList(getResources().getStringArray(R.array.listblemish));
                List<String> listAcne= Arrays.asList(getResources().getStringArray(R.array.listacne));


                // Rows follow the order of the add calls, not the order the tip arrays were
                // loaded: listscrub is loaded second but attached to row 4, while row 3 pairs name
                // 3 of face_sub and path 3 of bg_subface with listacne.
                adapter_TimezoneList.add(new BeautyCareSubModel(temp_list_face.get(0), UtilClass.getBgPath(BeautyTips_Sub_Activity.this,"bg_subface").get(0),listfairskin));
                adapter_TimezoneList.add(new BeautyCareSubModel(temp_list_face.get(1), UtilClass.getBgPath(BeautyTips_Sub_Activity.this,"bg_subface").get(1),listCleanser));
                adapter_TimezoneList.add(new BeautyCareSubModel(temp_list_face.get(2), UtilClass.getBgPath(BeautyTips_Sub_Activity.this,"bg_subface").get(2),listBlemish));
                adapter_TimezoneList.add(new BeautyCareSubModel(temp_list_face.get(3), UtilClass.getBgPath(BeautyTips_Sub_Activity.this,"bg_subface").get(3),listAcne));
                adapter_TimezoneList.add(new BeautyCareSubModel(temp_list_face.get(4), UtilClass.getBgPath(BeautyTips_Sub_Activity.this,"bg_subface").get(4),listscrub));
            }else if (positionFromIntent==1){
                String[] hairArray_sub = getResources().getStringArray(R.array.hair_sub);
                List<String> temp_list_hair= Arrays.asList(hairArray_sub);

                List<String> listSplitEnd = Arrays.asList(getResources().getStringArray(R.array.listsplitend));
                List<String> listdandruff = Arrays.asList(getResources().getStringArray(R.array.listdandruff));
                List<String> listgrayhair = Arrays.asList(getResources().getStringArray(R.array.listgrayhair));
                List<String> listhairloss= Arrays.asList(getResources().getStringArray(R.array.listhairloss));
                List<String> listbaldhair= Arrays.asList(getResources().getStringArray(R.array.listbaldhair));
                List<String> listdamagedhair= Arrays.asList(getResources().getStringArray(R.array.listdamagedhair));
                List<String> listunrurlyhair= Arrays.asList(getResources().getStringArray(R.array.listunrurlyhair));

                // Seven rows here, so hair_sub and the bg_subhair paths need at least seven
                // entries each.
                adapter_TimezoneList.add(new BeautyCareSubModel(temp_list_hair.get(0), UtilClass.getBgPath(BeautyTips_Sub_Activity.this,"bg_subhair").get(0),listSplitEnd));
                adapter_TimezoneList.add(new BeautyCareSubModel(temp_list_hair.get(1), UtilClass.getBgPath(BeautyTips_Sub_Activity.this,"bg_subhair").get(1),listdandruff));
                adapter_TimezoneList.add(new BeautyCareSubModel(temp_list_hair.get(2), UtilClass.getBgPath(BeautyTips_Sub_Activity.this,"bg_subhair").get(2),listgrayhair));
                adapter_TimezoneList.add(new BeautyCareSubModel(temp_list_hair.get(3), UtilClass.getBgPath(BeautyTips_Sub_Activity.this,"bg_subhair").get(3),listhairloss));
                adapter_TimezoneList.add(new BeautyCareSubModel(temp_list_hair.get(4), UtilClass.getBgPath(BeautyTips_Sub_Activity.this,"bg_subhair").get(4),listbaldhair));
                adapter_TimezoneList.add(new BeautyCareSubModel(temp_list_hair.get(5), UtilClass.getBgPath(BeautyTips_Sub_Activity.this,"bg_subhair").get(5),listdamagedhair));
                adapter_TimezoneList.add(new BeautyCareSubModel(temp_list_hair.get(6), UtilClass.getBgPath(BeautyTips_Sub_Activity.this,"bg_subhair").get(6),listunrurlyhair));
            }else if (positionFromIntent==2){
                String[] eye_sub = getResources().getStringArray(R.array.eyes_sub);
                List<String> temp_list_eye= Arrays.asList(eye_sub);

                List<String> listDarkCircle = Arrays.asList(getResources().getStringArray(R.array.listdarkcircle));
                List<String> listsunkebeyes = Arrays.asList(getResources().getStringArray(R.array.listsunkebeyes));
                List<String> listpuffyeyes = Arrays.asList(getResources().getStringArray(R.array.listpuffyness));
                List<String> listeyelashexgrow= Arrays.asList(getResources().getStringArray(R.array.listeyelashesgrow));
                List<String> listeyebrowgrown= Arrays.asList(getResources().getStringArray(R.array.listgroweyebrow));

                // Five eye rows, using indexes 0 to 4 of eyes_sub and of the bg_subeye paths.
                adapter_TimezoneList.add(new BeautyCareSubModel(temp_list_eye.get(0), UtilClass.getBgPath(BeautyTips_Sub_Activity.this,"bg_subeye").get(0),listDarkCircle));
                adapter_TimezoneList.add(new BeautyCareSubModel(temp_list_eye.get(1), UtilClass.getBgPath(BeautyTips_Sub_Activity.this,"bg_subeye").get(1),listsunkebeyes));
                adapter_TimezoneList.add(new BeautyCareSubModel(temp_list_eye.get(2), UtilClass.getBgPath(BeautyTips_Sub_Activity.this,"bg_subeye").get(2),listpuffyeyes));
                adapter_TimezoneList.add(new BeautyCareSubModel(temp_list_eye.get(3), UtilClass.getBgPath(BeautyTips_Sub_Activity.this,"bg_subeye").get(3),listeyelashexgrow));
                adapter_TimezoneList.add(new BeautyCareSubModel(temp_list_eye.get(4), UtilClass.getBgPath(BeautyTips_Sub_Activity.this,"bg_subeye").get(4),listeyebrowgrown));
            }else if (positionFromIntent==3){
                String[] lip_Sub = getResources().getStringArray(R.array.lips_sub);
                List<String> temp_list_lips= Arrays.asList(lip_Sub);

                List<String> listDarkToLigthLips = Arrays.asList(getResources().getStringArray(R.array.listdarktoligtlips));
                List<String> listlipsdry = Arrays.asList(getResources().getStringArray(R.array.listdrylips));
                List<String> listteethwhite = Arrays.asList(getResources().getStringArray(R.array.listteethwhite));

                // Three rows, the last one pairing the third lips_sub name with the
                // teeth-whitening tips.
                adapter_TimezoneList.add(new BeautyCareSubModel(temp_list_lips.get(0), UtilClass.getBgPath(BeautyTips_Sub_Activity.this,"bg_sublips").get(0),listDarkToLigthLips));
                adapter_TimezoneList.add(new BeautyCareSubModel(temp_list_lips.get(1), UtilClass.getBgPath(BeautyTips_Sub_Activity.this,"bg_sublips").get(1),listlipsdry));
                adapter_TimezoneList.add(new BeautyCareSubModel(temp_list_lips.get(2), UtilClass.getBgPath(BeautyTips_Sub_Activity.this,"bg_sublips").get(2),listteethwhite));

            }else if (positionFromIntent==4){
                String[] neck_Sub = getResources().getStringArray(R.array.neck_sub);
                List<String> temp_list_neck= Arrays.asList(neck_Sub);

                List<String> listdarkneck = Arrays.asList(getResources().getStringArray(R.array.listdarkneck));
                List<String> listneckexercise = Arrays.asList(getResources().getStringArray(R.array.listneckexercise));

                // Only two rows, so only indexes 0 and 1 of neck_sub and bg_subneck are read.
                adapter_TimezoneList.add(new BeautyCareSubModel(temp_list_neck.get(0), UtilClass.getBgPath(BeautyTips_Sub_Activity.this,"bg_subneck").get(0),listdarkneck));
                adapter_TimezoneList.add(new BeautyCareSubModel(temp_list_neck.get(1), UtilClass.getBgPath(BeautyTips_Sub_Activity.this,"bg_subneck").get(1),listneckexercise));
            }
            else if (positionFromIntent==5){
                String[] hands_Sub = getResources().getStringArray(R.array.hands_sub);

                List<String> temp_list_hands= Arrays.asList(hands_Sub);

                List<String> listunderarmdry = Arrays.asList(getResources().getStringArray(R.array.listdryunderarm));
                List<String> listhands = Arrays.asList(getResources().getStringArray(R.array.listfairhand));
                List<String> listtanhands = Arrays.asList(getResources().getStringArray(R.array.listremovetan));
                List<String> listnailsgrow = Arrays.asList(getResources().getStringArray(R.array.listnailgrowth));
                List<String> listnailsyellow = Arrays.asList(getResources().getStringArray(R.array.listyellownail));

                // Row 1 uses listhands, loaded from listfairhand, and row 2 uses listtanhands,
                // loaded from listremovetan; the variable names differ from the resource names.
                adapter_TimezoneList.add(new BeautyCareSubModel(temp_list_hands.get(0), UtilClass.getBgPath(BeautyTips_Sub_Activity.this,"bg_subhand").get(0),listunderarmdry));
                adapter_TimezoneList.add(new BeautyCareSubModel(temp_list_hands.get(1), UtilClass.getBgPath(BeautyTips_Sub_Activity.this,"bg_subhand").get(1),listhands));
                adapter_TimezoneList.add(new BeautyCareSubModel(temp_list_hands.get(2), UtilClass.getBgPath(BeautyTips_Sub_Activity.this,"bg_subhand").get(2),listtanhands));
                adapter_TimezoneList.add(new BeautyCareSubModel(temp_list_hands.get(3), UtilClass.getBgPath(BeautyTips_Sub_Activity.this,"bg_subhand").get(3),listnailsgrow));
                adapter_TimezoneList.add(new BeautyCareSubModel(temp_list_hands.get(4), UtilClass.getBgPath(BeautyTips_Sub_Activity.this,"bg_subhand").get(4),listnailsyellow));
            }else if (positionFromIntent==6){
                String[] legs_Sub = getResources().getStringArray(R.array.legs_sub);
                List<String> temp_list_legs= Arrays.asList(legs_Sub);

                List<String> listlegs = Arrays.asList(getResources().getStringArray(R.array.listdrylegs));
                List<String> listwhiteknee = Arrays.asList(getResources().getStringArray(R.array.listkneewhitening));
                List<String> listlegstan = Arrays.asList(getResources().getStringArray(R.array.listremovetaning));
                List<String> listtoewhite = Arrays.asList(getResources().getStringArray(R.array.listtoewhitening));

                // Four rows, reading indexes 0 to 3 of legs_sub and of the bg_subleg paths.
                adapter_TimezoneList.add(new BeautyCareSubModel(temp_list_legs.get(0), UtilClass.getBgPath(BeautyTips_Sub_Activity.this,"bg_subleg").get(0),listlegs));
                adapter_TimezoneList.add(new BeautyCareSubModel(temp_list_legs.get(1), UtilClass.getBgPath(BeautyTips_Sub_Activity.this,"bg_subleg").get(1),listwhiteknee));
                adapter_TimezoneList.add(new BeautyCareSubModel(temp_list_legs.get(2), UtilClass.getBgPath(BeautyTips_Sub_Activity.this,"bg_subleg").get(2),listlegstan));
                adapter_TimezoneList.add(new BeautyCareSubModel(temp_list_legs.get(3), UtilClass.getBgPath(BeautyTips_Sub_Activity.this,"bg_subleg").get(3),listtoewhite));
            }else if (positionFromIntent==7){
                String[] nose_sub = getResources().getStringArray(R.array.nose_sub);
                List<String> temp_list_nose= Arrays.asList(nose_sub);

                List<String> liistwhitehead = Arrays.asList(getResources().getStringArray(R.array.listwhitehead));
                List<String> listblackhead = Arrays.asList(getResources().getStringArray(R.array.listblackhead));
                List<String> listnoeshape = Arrays.asList(getResources().getStringArray(R.array.listnoeshape));

                // Three rows, reading indexes 0 to 2 of nose_sub and of the bg_subnose paths.
                adapter_TimezoneList.add(new BeautyCareSubModel(temp_list_nose.get(0), UtilClass.getBgPath(BeautyTips_Sub_Activity.this,"bg_subnose").get(0),liistwhitehead));
                adapter_TimezoneList.add(new BeautyCareSubModel(temp_list_nose.get(1), UtilClass.getBgPath(BeautyTips_Sub_Activity.this,"bg_subnose").get(1),listblackhead));
                adapter_TimezoneList.add(new BeautyCareSubModel(temp_list_nose.get(2), UtilClass.getBgPath(BeautyTips_Sub_Activity.this,"bg_subnose").get(2),listnoeshape));
            }

            // The same object is stored in adapter_TimezoneList and returned. setDataAfterLoading
            // casts the result to ArrayList, and that cast holds because the field was just
            // assigned a new ArrayList.
            return adapter_TimezoneList;
        }

        @Override
        public void setUiForLoading() {
            Log.e("Image_list", "setUiForLoading: ");
            // Uses the context given to the constructor, here the activity itself, because a
            // dialog needs an activity window to attach to.
            progress = new ProgressDialog(context);
            progress.setMessage("Please wait...");
            progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progress.setIndeterminate(true);
            progress.show();
        }


        @Override
        public void setDataAfterLoading(Object result) {
            // progress was set in setUiForLoading; the isShowing check skips dismissing a dialog
            // that is already closed.
            if (progress.isShowing()){
                progress.dismiss();
            }

            ArrayList<BeautyCareSubModel> arrFromBackground = (ArrayList<BeautyCareSubModel>) result;

            // An empty result leaves the RecyclerView without an adapter and skips ifNoDataFound,
            // so this path does not switch the empty-state layout on.
            if (arrFromBackground.size() > 0) {
                // Binds the adapter_TimezoneList field, the same object as result, and passes the
                // activity as the tap callback.
                beautyTipsAdapter = new BeautyTipsSubAdapter(BeautyTips_Sub_Activity.this, adapter_TimezoneList,BeautyTips_Sub_Activity.this);
                binding.recyclerview.setLayoutManager(new LinearLayoutManager(BeautyTips_Sub_Activity.this, RecyclerView.VERTICAL, false));
                binding.recyclerview.setAdapter(beautyTipsAdapter);
                beautyTipsAdapter.notifyDataSetChanged();
                ifNoDataFound();
            }

        }

    }

    @Override
    public void onbeautysubitemClick(List<String> image_Path, int position) {

        // Copies into an ArrayList because putStringArrayListExtra accepts only ArrayList,
        // whatever List type the adapter passes in.
        ArrayList<String> imagelist = new ArrayList<>(image_Path);
        // The tip list travels under the key INTENTTOBEAUTYSUBACTIVITY, the same key name this
        // activity reads its category index from. The image path and title come from
        // adapter_TimezoneList at the tapped position, so position must be a valid index into that
        // list.
        startActivity(new Intent(BeautyTips_Sub_Activity.this, BeautyTips_Detail_Activity.class).putStringArrayListExtra("INTENTTOBEAUTYSUBACTIVITY",imagelist).putExtra("INTENTTOBEAUTYDETAILACTIVITY",adapter_TimezoneList.get(position).getImage_Path()).putExtra("INTENTTOBEAUTYDETAILTITLEACTIVITY",adapter_TimezoneList.get(position).getName()));

        // The detail activity is started first, and the interstitial for non-premium users is
        // requested afterwards; the close callback only runs the interface's default onAdClose.
        if (!SubscriptionManager.getInstance(this).isPremium()) {
            AdsHelper.showInterstitial(this,new AdCloseListener() {
                @Override
                public void onAdClose() {
                    AdCloseListener.super.onAdClose();
                }
            });
        }
    }
}
