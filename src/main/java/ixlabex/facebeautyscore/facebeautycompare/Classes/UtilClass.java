/*
 * Holds shared static keys and counters plus three stateless helpers: building a timestamped JPEG
 * path in app media storage, drawing a laid-out View into a Bitmap, and listing asset files as
 * relative paths. The non-final static fields are shared and writable by every caller in the
 * process.
 */
package ixlabex.facebeautyscore.facebeautycompare.Classes;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import ixlabex.facebeautyscore.facebeautycompare.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class UtilClass {

    public static String RANDOM1 = "RANDOM1";
    public static String RANDOM2 = "RANDOM2";
    public static String RANDOM3 = "RANDOM3";
    public static String RANDOM4 = "RANDOM4";
    public static String RANDOM5 = "RANDOM5";
    public static final String PATHFORONE = "PATHFORONE";
    public static final String PATHFORTWO = "PATHFORTWO";
    public static final String OBJECT_DETECTION = "Object Detection";
    public static final String SIZE_SCREEN = "w:screen";
    public static final String SIZE_1024_768 = "w:1024";
    public static final String SIZE_640_480 = "w:640";




    /**
     * Each constant from here to MAINFACEANALYZER_STRINGPATH2 holds a value equal to its own name.
     */
    public static final String ISFROM_EYEBROW = "ISFROM_EYEBROW";
    public static final String ISFROM_EYES = "ISFROM_EYES";
    public static final String ISFROM_NOSE = "ISFROM_NOSE";
    public static final String ISFROM_LIPS = "ISFROM_LIPS";
    public static final String ISFROM_FACE = "ISFROM_FACE";
    public static final String ISFROM_SYMMETRIC = "ISFROM_SYMMETRIC";
    public static final String ISFROM_GALLERY = "ISFROM_GALLERY";
    public static final String INTENT_FROMHOMEONE = "INTENT_FROMHOMEONE";
    public static final String INTENTTOFACEFEATUREACTIVITY = "INTENTTOFACEFEATUREACTIVITY";
    public static final String INTENTTOBEAUTYDETAILACTIVITY = "INTENTTOBEAUTYDETAILACTIVITY";
    public static final String INTENTTOBEAUTYSUBACTIVITY = "INTENTTOBEAUTYSUBACTIVITY";
    public static final String INTENTTOBEAUTYDETAILTITLEACTIVITY = "INTENTTOBEAUTYDETAILTITLEACTIVITY";
    public static final String IS_USER_CROPPED = "IS_USER_CROPPED";
    public static final String INTENT_FROMMULTICOMPARETORESULT = "INTENT_FROMMULTICOMPARETORESULT";
    public static final String MAINFACEANALYZER_STRINGPATH = "MAINFACEANALYZER_STRINGPATH";
    public static final String MAINFACEANALYZER_STRINGPATH2 = "MAINFACEANALYZER_STRINGPATH2";


    public static int RANDOMVALUE1 =0;
    public static int RANDOMVALUE2 =0;
    public static int RANDOMVALUE3 =0;
    public static int RANDOMVALUE4 =0;
    public static int RANDOMVALUE5 =0;
    public static String STRINGTEMPBITMAPFORFEATURE ="STRINGTEMPBITMAPFORFEATURE";
    /**
     * Starts equal to SIZE_SCREEN; as a non-final static, any reassignment is seen process-wide.
     */
    public static String selectedSize = "w:screen";

    /**
     * Returns a File named from the current time, as faceAnalysis_<millis>.jpg, inside the
     * folder_name subfolder; the directories are created but the file is not, so the caller must
     * write it.
     */
    public static File createDir(Context context) {
        String time = "faceAnalysis_" + System.currentTimeMillis() + ".jpg";
        File[] externalStorageDirectories = context.getExternalMediaDirs();
        File filePath = null;
        // Fixed primary-storage media path for this package, created first so it can serve as the
        // fallback base.
        filePath = new File("/storage/emulated/0/Android/media/"+ context.getPackageName() +"/");
        if (!filePath.exists()) {
            filePath.mkdirs();

        }
        // Prefers the first reported media directory on primary emulated storage; with no match,
        // the fixed path stays.
        for (File file : externalStorageDirectories) {
            if (file.getAbsolutePath().contains("/storage/emulated/0/Android/media/")) {
                filePath = file;
                break;
            }
        }
        filePath = new File(filePath.getAbsolutePath() + "/" + context.getResources().getString(R.string.folder_name));
        if (!filePath.exists()) {
            filePath.mkdirs();
        }
        filePath = new File(filePath.getAbsolutePath() + "/" + time);
        return filePath;

    }

    /**
     * Draws the view at its current size into a new ARGB_8888 bitmap; a view not yet laid out has
     * zero size, which makes Bitmap.createBitmap throw IllegalArgumentException.
     */
    public static Bitmap convertViewToBitmap(View view) {
        int height = view.getHeight();
        int width = view.getWidth();
        Bitmap bf = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bf);
        view.draw(canvas);
        return bf;
    }

    /**
     * Prefixes each asset entry with its folder, e.g. folder bg with entry a.png yields bg/a.png;
     * an empty folder gives an empty list.
     */
    public static ArrayList<String> getBgPath(Context context , String bgFileName){
        ArrayList<String> bgList = new ArrayList<>();
        String[] assets = null;
        try {
            assets = context.getAssets().list(bgFileName);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // If listing failed, assets is null: with assertions enabled this throws AssertionError,
        // otherwise the loop throws NullPointerException.
        assert assets != null;
        for (String fileName : assets) {
            bgList.add(bgFileName + "/" + fileName);
        }
        bgList.toString();
        return bgList;
    }

}
