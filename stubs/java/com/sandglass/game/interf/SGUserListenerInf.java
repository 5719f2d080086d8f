package com.sandglass.game.interf;

import com.sandglass.game.model.SGResult;

/** Stand-in for the channel SDK's callback of the same name (not the real SDK; see README). */
public interface SGUserListenerInf {
    void onLogin(SGResult result);

    void onLogout(SGResult result);
}
