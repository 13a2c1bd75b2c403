// Stand-in for the Flutter embedding (host program): io.flutter.embedding.android.FlutterFragmentActivity.
// Only what this app calls; no Dart runs here. onCreate makes the engine and hands it to configureFlutterEngine.
package io.flutter.embedding.android;

import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import io.flutter.embedding.engine.FlutterEngine;

public class FlutterFragmentActivity extends FragmentActivity {
    private FlutterEngine flutterEngine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        flutterEngine = new FlutterEngine(this);
        configureFlutterEngine(flutterEngine);
    }

    /**
     * Empty in this stub, whereas the embedding's default registers the app's generated plugins on
     * the engine.
     */
    public void configureFlutterEngine(FlutterEngine flutterEngine) {
    }

    /** Public here (protected in the embedding) so the start example and tests can play Dart's part. */
    public FlutterEngine getFlutterEngine() {
        return flutterEngine;
    }
}
