/* Stand-in for the AppNext SDK, which no registry here serves: only the members that this app
 * calls, and no ad server (see README). */
package com.appnext.core.callbacks;

public interface OnAdError {
    void adError(String error);
}
