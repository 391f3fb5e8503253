/*
 * Plain stand-in for the support library's android.support.v4.app.Fragment. The support library
 * is served only as an AAR, which Maven cannot put on the class path. Its only use is as the
 * superclass of navigation.BackCallBack, which uses none of its members.
 */
package android.support.v4.app;

public class Fragment {}
