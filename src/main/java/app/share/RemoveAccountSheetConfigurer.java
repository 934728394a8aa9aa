/*
 * Fills in a ConfirmDialog for account removal: it sets the removal prompt message from resources
 * and installs a RemoveAccountAction as the positive action. Unlike the logout configurer, it
 * keeps the MoreActivity, because the action launches its coroutine on that activity's scope
 * rather than the sheet's.
 */
package app.share;

import com.valtavo.bee.R;
import com.valtavo.bee.ui.activity.MoreActivity;

import app.dialog.ConfirmDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RemoveAccountSheetConfigurer extends Lambda implements Function1 {
    public final MoreActivity activity;

    @Override
    public final Object invoke(Object obj) {
        ConfirmDialog sheet = (ConfirmDialog) obj;
        Intrinsics.checkNotNullParameter(sheet, "$this$$receiver");
        String message = sheet.getString(R.string.remove_account_prompt_message);
        Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.remove_account_prompt_message)");
        sheet.message = message;
        sheet.positiveAction = new RemoveAccountAction(activity);
        return Unit.INSTANCE;
    }

    public RemoveAccountSheetConfigurer(MoreActivity moreActivity) {
        super(1);
        activity = moreActivity;
    }
}
