/*
 * Shares the rendered result card. The card view is turned into a bitmap, and OnCreateShareImage
 * asks the activity for a shareable uri on the IO dispatcher. A send chooser is then opened with
 * that stream, the app name as subject and a store link as text.
 */
package ixlabex.facebeautyscore.facebeautycompare.activities

import android.content.Intent
import android.net.Uri
import android.os.Parcelable
import android.widget.Toast

import ixlabex.facebeautyscore.facebeautycompare.Classes.UtilClass
import ixlabex.facebeautyscore.facebeautycompare.R

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import kotlin.jvm.internal.Ref

class OnCreateShare(private val activity: SymmetryAnalysisActivity) {

    suspend fun run() {
        // The IO block fills this holder, which starts as null.
        val uri = Ref.ObjectRef<Uri?>()

        // The view is rendered before the switch to IO, and the !! below throws if this returns
        // null.
        val bitmap =  UtilClass.convertViewToBitmap(activity.binding!!.layoutCardRoot);
        withContext(Dispatchers.IO) {
            OnCreateShareImage(uri, activity, bitmap!!).run()
        }

        val shareIntent = Intent(Intent.ACTION_SEND)

        // uri.element is read only after the block above has run. A null value opens no chooser.
        if (uri.element == null) {
            Toast.makeText(activity, activity.getResources().getString(R.string.tryagain), Toast.LENGTH_SHORT).show()
            return
        }
        // The cast selects the Parcelable overload of putExtra.
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri.element as Parcelable?)
        shareIntent.putExtra(
            Intent.EXTRA_SUBJECT,
            activity.getApplicationContext().getResources().getString(R.string.app_name)
        )
        // The store link is built from the running app's package name.
        shareIntent.putExtra(
            Intent.EXTRA_TEXT,
            "Download " + activity.getApplicationContext().getResources()
                .getString(R.string.app_name) + " application from   - https://play.google.com/store/apps/details?id=" + activity.getPackageName()
        )
        shareIntent.setType("image/png")
        activity.startActivity(Intent.createChooser(shareIntent, "Share Via"))
    }
}
