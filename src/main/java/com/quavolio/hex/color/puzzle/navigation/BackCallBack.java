/*
 * An empty support-library Fragment subclass adding no behavior.
 */
package com.quavolio.hex.color.puzzle.navigation;

import android.support.v4.app.Fragment;

public class BackCallBack extends Fragment{
}
