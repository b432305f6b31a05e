/* Stand-in for the Weex SDK's checked exception. */
package com.taobao.weex.common;

public class WXException extends Exception {
}
