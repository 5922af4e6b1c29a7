/*
 * Robolectric test of the whole chooser path: it calls the installed chrome client's
 * onShowFileChooser, sends a result for the started intent back to the activity, and checks that
 * the page callback got exactly that one Uri.
 */
package com.pelravio.game;

import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
  @Test
  public void pickedFileReachesPage() {
    MainActivity a = Robolectric.setupActivity(MainActivity.class);
    var s = Shadows.shadowOf(a);
    WebView wv = (WebView) s.getContentView();
    Uri u = Uri.parse("content://docs/1");
    // A one-element holder lets the lambda record what the callback receives.
    Uri[][] got = new Uri[1][];
    Shadows.shadowOf(wv).getWebChromeClient().onShowFileChooser(wv, r -> got[0] = r, null);
    s.receiveResult(s.getNextStartedActivityForResult().intent, MainActivity.RESULT_OK, new Intent().setData(u));
    Assert.assertArrayEquals(new Uri[]{u}, got[0]);
  }
}
