package com.sandglass.game.interf;

/** Stand-in for the channel SDK's callback of the same name (not the real SDK; see README). */
public interface SGExitCallbackInf {
    void onNo3rdExiterProvide();

    void onExit();
}
