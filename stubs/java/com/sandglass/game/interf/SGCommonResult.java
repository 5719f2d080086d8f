// Stand-in for the channel's sign-in and payment SDK (com.sandglass.game), not the real one; see README.
package com.sandglass.game.interf;

import android.os.Bundle;

import com.sandglass.game.model.SGResult;

/** Stand-in for the channel SDK's callback of the same name (not the real SDK; see README). */
public interface SGCommonResult {
    void onComplete(SGResult result, Bundle extra);
}
