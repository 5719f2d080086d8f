// Stand-in for the channel's sign-in and payment SDK (com.sandglass.game), not the real one; see README.
package com.sandglass.game.interf;

/** Stand-in for the channel SDK's callback of the same name (not the real SDK; see README). */
public interface SGExitCallbackInf {
    void onNo3rdExiterProvide();

    void onExit();
}
