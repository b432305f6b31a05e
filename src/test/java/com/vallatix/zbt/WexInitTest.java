package com.vallatix.zbt;

import com.renlevio.weexutil.WexInit;

import org.junit.Test;

import static org.junit.Assert.assertThrows;

/** Outside the app (no Application created), WexInit has not been initialised. */
public class WexInitTest {
    @Test
    public void getContextThrowsBeforeInit() {
        assertThrows(RuntimeException.class, WexInit::getContext);
    }
}
