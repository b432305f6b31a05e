/*
 * Stand-in for ShareSDK's platform (WeChat sign-in and sharing, not served here): WeChat can't be
 * reached, so showUser and share report an error to the listener.
 */
package cn.sharesdk.framework;

public class Platform {
    public static final int SHARE_WEBPAGE = 4;
    private final String mName;
    private PlatformActionListener mListener;

    Platform(String name) {
        mName = name;
    }

    public boolean isAuthValid() {
        return false;
    }

    public void removeAccount(boolean removeCookie) {
    }

    public void SSOSetting(boolean disable) {
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        mListener = listener;
    }

    public void showUser(String account) {
        mListener.onError(this, 8, new IllegalStateException(mName + " can't be reached"));
    }

    public void share(ShareParams params) {
        mListener.onError(this, 9, new IllegalStateException(mName + " can't be reached"));
    }

    public static class ShareParams {
        public void setShareType(int shareType) {
        }

        public void setTitle(String title) {
        }

        public void setText(String text) {
        }

        public void setImageUrl(String imageUrl) {
        }

        public void setUrl(String url) {
        }
    }
}
