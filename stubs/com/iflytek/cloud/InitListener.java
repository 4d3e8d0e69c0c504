// Stand-in for the iFlytek speech SDK (com.iflytek.cloud): engine init callback.
package com.iflytek.cloud;

public interface InitListener {
    void onInit(int code);
}
