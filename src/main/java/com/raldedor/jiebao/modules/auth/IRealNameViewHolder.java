/*
 * Lets the real-name screen host either auth-state panel as one root view.
 */
package com.raldedor.jiebao.modules.auth;

import android.view.View;

public interface IRealNameViewHolder {
    View getView();
}
