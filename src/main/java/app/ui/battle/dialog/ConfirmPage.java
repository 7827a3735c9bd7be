/*
 * Confirmation dialog for an army action; an item whose confirmFlag is 1 also makes the user type
 * its name. The constructor picks a name-entry layout or a plain text prompt. onFirstClick checks
 * the typed name in the first case. It then builds an ArmyRequest with the item's uid and passes
 * it to the sender that ProtocolFactory creates for id 25.
 */
package app.ui.battle.dialog;

import a.c.c.m.g.store.ItemInfo;
import app.client.game.ui.action.request.ArmyRequest;
import app.client.game.ui.action.request.ProtocolFactory;
import app.client.game.ui.action.request.ProtocolSender;
import app.core.client.game.ui.hud.ErrorHost;
import app.ui.tab.TextWindow;
import app.res.ColorRes;
import app.res.IdRes;
import app.res.ResourceIds;
import app.res.StringRes;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.TextView;

import com.belleria.alribex.activity.GameActivity;

public class ConfirmPage extends TextWindow
{
  public final long armyId;
  public String confirmName;
  /**
   * Set only when confirmFlag is 1; otherwise it stays 0 and onFirstClick skips the name check.
   */
  public int confirmType;
  public ArmyRequest request;

  public ConfirmPage(Context context, ItemInfo army)
  {
    super(context);
    this.armyId = army.uid;
    int flag = army.confirmFlag;
    if (flag == 1)
    {
      this.confirmType = flag;
      this.confirmName = army.name;
      // The name-entry layout becomes rootView, and its prompt is filled with the item name
      // through the nameConfirmPrompt format string.
      this.rootView = LayoutInflater.from(GameActivity.instance).inflate(ResourceIds.nameConfirmDialog, null);
      ((TextView) this.rootView.findViewById(IdRes.confirmPromptText)).setText(String.format(this.context.getString(StringRes.nameConfirmPrompt), new Object[] { this.confirmName }));
      ((EditText) this.rootView.findViewById(IdRes.confirmNameInput)).clearFocus();
    }
    else
    {
      setTextRes(StringRes.confirmActionText);
    }
    setFirstButtonText(StringRes.confirmButton);
    setSecondButtonText(StringRes.cancelButton);
    setTextColorRes(ColorRes.textNormal);
  }

  @Override
  public void onFirstClick()
  {
    if (this.confirmType == 1)
    {
      // Reads the input field from the rootView inflated in the constructor, which exists only for
      // confirmType 1.
      String str = ((EditText)this.rootView.findViewById(IdRes.confirmNameInput)).getText().toString();
      // the typed name has to match the stored one before the request is sent
      if ((str.length() <= 0) || (!this.confirmName.equals(str)))
      {
        ErrorHost.getInstance().toast.show(StringRes.nameMismatch);
        return;
      }
      this.request = new ArmyRequest();
      this.request.armyId = this.armyId;
      dispatch(ProtocolFactory.getInstance().create(25));
      return;
    }
    this.request = new ArmyRequest();
    this.request.armyId = this.armyId;
    dispatch(ProtocolFactory.getInstance().create(25));
  }

  /**
   * Hands the stored request to the given sender; request must already be set, which both paths of
   * onFirstClick do before calling here.
   */
  public void dispatch(ProtocolSender sender)
  {
    sender.send(this.request);
  }
}
