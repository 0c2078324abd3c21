// Replaces Luban's OnCompressListener (top.zibin.luban, "top.zibin:Luban"), which no registry
// serves here.
package top.zibin.luban;

import java.io.File;

/**
 * onStart once when launched, then onSuccess or onError once for each loaded path, in load
 * order, on the main thread.
 */
public interface OnCompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
