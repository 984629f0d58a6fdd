/*
 * Opens the app link of the ad at a fixed position in a SplashAdAdapter's list by sending an
 * ACTION_VIEW intent through the adapter's context when the view is clicked.
 */
package app.adapter;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

public class AppLinkClickListener
        implements View.OnClickListener
{
    public final int position;
    public final SplashAdAdapter adapter;

    public AppLinkClickListener(SplashAdAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(adapter.ads.get(position).getApp_link())));
    }
}
