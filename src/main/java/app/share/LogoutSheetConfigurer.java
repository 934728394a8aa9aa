/*
 * Shared singleton that fills in a ConfirmDialog for logout: it sets the prompt message from
 * resources and attaches a LogoutAction, bound to that sheet, as the positive action. It holds no
 * state, so one INSTANCE serves every logout dialog.
 */
package app.share;

import com.valtavo.bee.R;

import app.dialog.ConfirmDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LogoutSheetConfigurer extends Lambda implements Function1 {
    public static final LogoutSheetConfigurer INSTANCE = new LogoutSheetConfigurer();

    @Override
    public final Object invoke(Object obj) {
        ConfirmDialog sheet = (ConfirmDialog) obj;
        Intrinsics.checkNotNullParameter(sheet, "$this$$receiver");
        String message = sheet.getString(R.string.logout_prompt_message);
        Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.logout_prompt_message)");
        sheet.message = message;
        sheet.positiveAction = new LogoutAction(sheet);
        return Unit.INSTANCE;
    }

    public LogoutSheetConfigurer() {
        super(1);
    }
}
