// Replaces the GDT ad SDK's NegativeFeedbackListener (com.qq.e.comm.listeners,
// "com.qq.e.union:union"), which no registry serves here.
package com.qq.e.comm.listeners;

public interface NegativeFeedbackListener {
    void onComplainSuccess();
}
