package com.vungle.publisher;

import static org.junit.Assert.assertTrue;

import dagger.internal.MembersInjectors;

import org.junit.Test;

public class llTest {
    @Test
    public void factoryBuildsItsObject() {
        assertTrue(ll.a(MembersInjectors.<lj.a>noOp()).get() instanceof lj.a);
    }
}
