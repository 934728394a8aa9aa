/*
 * Shared callback that adds an "is_login" entry, holding the string "true" or "false", to an event
 * parameter map, using the current account.
 */
package com.valtavo.bee.ui.activity;

import java.util.Map;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import app.node.AccountManager;
import kotlin.Unit;

public final class MemberLoginEventParams extends Lambda
        implements Function1 {
    public static final MemberLoginEventParams INSTANCE = new MemberLoginEventParams();

    @Override
    public final Object invoke(Object obj)
    {
        Map map = (Map) obj;
        Intrinsics.checkNotNullParameter(map, "$this$onEvent");
        // Mutates the map it receives, replacing any earlier "is_login" value.
        map.put("is_login", String.valueOf(AccountManager.getAccount().isLoggedIn()));
        return Unit.INSTANCE;
    }

    public MemberLoginEventParams()
    {
        super(1);
    }
}
