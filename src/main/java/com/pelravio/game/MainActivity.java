/*
 * Hosts a WebView whose chrome client answers a page's file-input requests by opening the system
 * document picker. The picked document's Uri returns through onActivityResult under request code 7
 * and goes to the callback the client stored in fileCb, so at most one request waits at a time.
 */
package com.pelravio.game;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class MainActivity extends Activity {
  /**
   * Pending page callback, set by FileChromeClient; cleared after one answer so it is never called
   * twice.
   */
  ValueCallback<Uri[]> fileCb;

  @Override
  protected void onCreate(Bundle b) {
    super.onCreate(b);
    WebView wv = new WebView(this);
    wv.setWebChromeClient(new FileChromeClient(this));
    setContentView(wv);
  }

  @Override
  protected void onActivityResult(int req, int res, Intent data) {
    // Results for other request codes, or with no pending callback, are ignored.
    if (req != 7 || fileCb == null) return;
    // A cancelled or empty result yields null, which the page reads as no file chosen.
    Uri u = data == null ? null : data.getData();
    fileCb.onReceiveValue(u == null ? null : new Uri[]{u});
    fileCb = null;
  }
}

// ═══════════════════════════════════════════════════════════════
//  File picker
// ═══════════════════════════════════════════════════════════════
class FileChromeClient extends WebChromeClient {
  private final MainActivity act;
  FileChromeClient(MainActivity activity) { act = activity; }

  @Override
  public boolean onShowFileChooser(WebView wv, ValueCallback<Uri[]> cb, FileChooserParams p) {
    // Cancel any chooser still waiting for a result
    if (act.fileCb != null) act.fileCb.onReceiveValue(null);
    // Kept on the activity so the result for request code 7 can reach it.
    act.fileCb = cb;
    Intent i = new Intent(Intent.ACTION_OPEN_DOCUMENT);
    i.addCategory(Intent.CATEGORY_OPENABLE);
    // Any MIME type is offered.
    i.setType("*/*");
    try { act.startActivityForResult(i, 7); } catch (Exception e) {
      // No picker could start, so drop the stored callback and answer null; otherwise the page
      // would be left waiting.
      act.fileCb = null; cb.onReceiveValue(null); return true;
    }
    return true;
  }
}
