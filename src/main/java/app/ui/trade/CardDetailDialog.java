/*
 * shows one card in a split window. The content view loads the card's image, name, counts and
 * description, and the menu view wires action buttons whose set depends on the card's kind.
 * createContentView must run before createMenuView, because the menu path ends in refresh, which
 * writes to the text views and icon that the content view looks up. On each resume, refresh
 * fetches the card again from ItemLookup and sets which buttons are visible and enabled from its
 * locked flag, usage, count and maxCount. Button handlers send protocols through ProtocolManager
 * with the loading indicator shown, then either update the shared card and widgets or open a
 * follow-up window, and toast errInfo through ErrorHost on failure.
 */
package app.ui.trade;

import android.graphics.Bitmap;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.base.text.Format;
import app.data.item.ItemLookup;
import app.core.client.game.ui.hud.ErrorHost;
import app.ui.widget.text.style.TextStyler;
import app.core.client.game.ui.dialog.ActionDispatcher;
import app.net.ImageLoader;
import app.net.ImageType;
import a.c.c.m.g.model.BulkSetProtocol;
import a.c.c.m.g.model.BulkUpdateProtocol;
import a.c.c.m.g.model.ExtendedItemListProtocol;
import a.c.c.m.g.model.ItemQueryProtocol;
import a.c.c.m.g.model.KickProtocol;
import a.c.c.m.g.model.QueryServerProtocol;
import a.c.c.m.g.model.ServerInfo;
import a.c.c.m.g.query.ItemSlot;
import app.core.client.util.Dialogs;
import app.util.SoundPlayer;

import app.net.request.BaseProtocol;
import app.net.request.ProtocolListener;
import app.net.request.ProtocolManager;
import app.res.ColorRes;
import app.res.DrawableRes;
import app.res.IdRes;
import app.res.ResourceIds;
import app.res.StringRes;
import app.ui.tab.TextWindow;
import app.ui.tab2.SplitWindow;
import app.ui.tab2.Window;

import com.belleria.alribex.activity.GameActivity;

/**
 * implements ImageCallback so the image loader can hand the card bitmap back through
 * onImageLoaded.
 */
public class CardDetailDialog extends SplitWindow implements ImageLoader.ImageCallback {
   public ImageView cardImage;
   public ImageView toggleIcon;
   public Button exchangeButton;
   public Button proceedButton;
   public Button extraButton;
   public Button toggleButton;

   /**
    * the card on show. refresh may replace it with a freshly looked-up instance or with a list
    * entry. It becomes null when the lookup finds nothing, and after that refresh does nothing.
    */
   public ItemSlot card;
   public TextView nameText;
   public TextView countText;
   public LinearLayout statsLayout;
   public TextView sizeText;
   public TextView descText;
   /**
    * copy of card.locked != 0 as of the last refresh. When true, refresh hides the exchange and
    * extra buttons.
    */
   public boolean locked;
   /**
    * when nonzero, refresh takes the card from this index of the 12005 list protocol's items
    * instead of the lookup result. Because 0 means "keep the lookup result", entry 0 itself cannot
    * be picked this way.
    */
   public int selectedIndex = 0;

   /**
    * the card is kept as given and is not checked for null here. createContentView reads its
    * fields directly.
    */
   public CardDetailDialog(Window parent, ItemSlot card) {
      super(GameActivity.instance, parent);
      this.setTitleRes(StringRes.cardDetailTitle);
      this.card = card;
   }

   @Override
   public View createContentView() {
      View view = super.createContentView();
      this.cardImage = (ImageView)view.findViewById(IdRes.cardImage);
      Bitmap bitmap;
      if (this.card.kind == 6) {
         bitmap = ImageLoader.load(this.card.imageUrl, ImageType.cimelia, this);
      } else {
         bitmap = ImageLoader.load(this.card.imageUrl, ImageType.cimelia, this);
      }

      // when load returns null, the bundled default card image is shown until onImageLoaded sets
      // the bitmap delivered to this dialog as callback.
      if (bitmap != null) {
         this.cardImage.setImageBitmap(bitmap);
      } else {
         this.cardImage.setImageBitmap(ImageLoader.decode(DrawableRes.defaultCardImage));
      }

      this.toggleIcon = (ImageView)view.findViewById(IdRes.toggleIcon);
      // only kinds 9 and 6 can show the toggle icon, and only while toggled is 1. For example,
      // kind 6 with toggled 0 hides it.
      if (this.card.kind != 9 && this.card.kind != 6) {
         this.toggleIcon.setVisibility(View.GONE);
      } else {
         this.toggleIcon.setVisibility(this.card.toggled == 1 ? View.VISIBLE : View.GONE);
      }

      this.nameText = (TextView)view.findViewById(IdRes.nameText);
      // updateTitle writes to nameText, so it must follow that lookup. updateDescription likewise
      // runs only after descText is found.
      this.updateTitle();
      this.countText = (TextView)view.findViewById(IdRes.countText);
      this.statsLayout = (LinearLayout)view.findViewById(IdRes.statsLayout);
      this.sizeText = (TextView)view.findViewById(IdRes.sizeText);
      this.descText = (TextView)view.findViewById(IdRes.descText);
      this.updateDescription();
      TextView extraText = (TextView)view.findViewById(IdRes.extraText);
      // the extra text shows only for kind 6 with a non-empty extraText. Real newlines become <br
      // /> because Html.fromHtml treats plain newlines as whitespace.
      if (this.card.kind != 6 || TextUtils.isEmpty(this.card.extraText)) {
         extraText.setVisibility(View.GONE);
      } else {
         extraText.setText(Html.fromHtml(this.card.extraText.replace("\n", "<br />")));
         extraText.setVisibility(View.VISIBLE);
      }

      return view;
   }

   /**
    * opens the exchange window with the parent window as its screen. The exchange button in
    * bindCardButtons passes this dialog instead.
    */
   public void showExchangeDialog() {
      ActionDispatcher.show(this.activity, new ExchangeDialog(this.activity, this.getParentWindow(), this.card));
   }

   @Override
   public View createMenuView() {
      View view;
      // kind 9 gets the special menu with bindButtons, and every other kind gets the regular menu
      // with bindCardButtons. refresh then overrides the visibility set while binding, for example
      // the extra button's usage rule.
      if (this.card.kind == 9) {
         view = View.inflate(this.activity, ResourceIds.detailMenuSpecial, (ViewGroup)null);
         this.bindButtons(view);
      } else {
         view = View.inflate(this.activity, ResourceIds.detailMenu, (ViewGroup)null);
         this.bindCardButtons(view);
      }

      this.refresh();
      return view;
   }

   public Button getExchangeButton() {
      return this.exchangeButton;
   }

   @Override
   public View createLeftView() {
      return View.inflate(this.activity, ResourceIds.detailLeft, (ViewGroup)null);
   }

   @Override
   public View createRightView() {
      return View.inflate(this.activity, ResourceIds.detailRight, (ViewGroup)null);
   }

   @Override
   public void onDestroy() {
   }

   @Override
   public void onHide() {
   }

   /**
    * ignores url and shows whatever bitmap the loader delivers.
    */
   @Override
   public void onImageLoaded(Bitmap bitmap, String url) {
      this.cardImage.setImageBitmap(bitmap);
      this.cardImage.invalidate();
   }

   @Override
   public void onPause() {
   }

   @Override
   public void onShow() {
   }

   /**
    * wires the special menu used for kind 9. It never assigns extraButton, so on this path
    * extraButton stays null and refresh's null checks skip it.
    */
   public final void bindButtons(View view) {
      this.exchangeButton = (Button)view.findViewById(IdRes.exchangeButton);
      this.proceedButton = (Button)view.findViewById(IdRes.proceedButton);
      this.toggleButton = (Button)view.findViewById(IdRes.toggleButton);
      // toggled values other than 0 and 1 keep the layout's default label.
      if (this.card.toggled == 1) {
         this.toggleButton.setText(StringRes.untoggleLabel);
      } else if (this.card.toggled == 0) {
         this.toggleButton.setText(StringRes.toggleLabel);
      }

      this.toggleButton.setOnClickListener(new OnClickListener() {
         @Override
         public void onClick(View clicked) {
            // the shared 12047 protocol instance from ProtocolManager is filled in place and then
            // sent by id.
            BulkSetProtocol setProtocol = (BulkSetProtocol)ProtocolManager.getInstance().get(12047);
            long[] keys = new long[]{CardDetailDialog.this.card.key};
            // request the inverted toggle state for this card
            setProtocol.setKindAndValues((byte)(CardDetailDialog.this.card.toggled ^ 1), keys);
            CardDetailDialog.this.activity.showLoading();
            ProtocolManager.getInstance().send(new ProtocolListener() {
               @Override
               public void onResult(BaseProtocol protocol) {
                  // only the 12047 reply is handled. On a failing stateCode the card keeps its old
                  // toggled value and only errInfo is toasted.
                  if (protocol.protID == 12047) {
                     CardDetailDialog.this.activity.hideLoading();
                     if (protocol.stateCode != 1) {
                        ErrorHost.getInstance().toast.show(protocol.errInfo);
                        return;
                     }
                     // XOR with 1 flips 0 to 1 and 1 to 0. Any other value, for example 2 becoming
                     // 3, matches neither branch, so label and icon stay unchanged.
                     CardDetailDialog.this.card.toggled = (byte)(CardDetailDialog.this.card.toggled ^ 1);
                     if (CardDetailDialog.this.card.toggled == 1) {
                        CardDetailDialog.this.toggleButton.setText(StringRes.untoggleLabel);
                        CardDetailDialog.this.toggleIcon.setVisibility(View.VISIBLE);
                     } else if (CardDetailDialog.this.card.toggled == 0) {
                        CardDetailDialog.this.toggleButton.setText(StringRes.toggleLabel);
                        CardDetailDialog.this.toggleIcon.setVisibility(View.GONE);
                     }

                  }
               }
            }, 12047);
         }
      });
      this.proceedButton.setOnClickListener(new OnClickListener() {
         @Override
         public void onClick(View clicked) {
            SoundPlayer.play((byte)0);
            CardDetailDialog.this.onUseClicked();
         }
      });
      ((Button)view.findViewById(IdRes.useButton)).setOnClickListener(new OnClickListener() {
         @Override
         public void onClick(View clicked) {
            SoundPlayer.play((byte)0);
            UseDialog useDialog = new UseDialog(CardDetailDialog.this, CardDetailDialog.this.card);
            CardDetailDialog.this.activity.uiManager.showWindow(useDialog);
         }
      });
      ((Button)view.findViewById(IdRes.exchangeConfirmButton)).setOnClickListener(new OnClickListener() {
         @Override
         public void onClick(View clicked) {
            SoundPlayer.play((byte)0);
            GameActivity.instance.showLoading();
            // 12010 is sent with the card key and its quality. ExchangeConfirmDialog opens only
            // after stateCode 1, with this dialog as its parent.
            ItemQueryProtocol queryProtocol = (ItemQueryProtocol)ProtocolManager.getInstance().get(12010);
            queryProtocol.setItemKeyAndFlag(CardDetailDialog.this.card.key, CardDetailDialog.this.card.quality);
            ProtocolManager.getInstance().send(new ProtocolListener() {
               @Override
               public void onResult(BaseProtocol protocol) {
                  if (protocol.protID == 12010) {
                     CardDetailDialog.this.activity.hideLoading();
                     if (protocol.stateCode == 1) {
                        ExchangeConfirmDialog confirmDialog = new ExchangeConfirmDialog(CardDetailDialog.this.activity, CardDetailDialog.this, CardDetailDialog.this.card);
                        CardDetailDialog.this.activity.uiManager.showWindow(confirmDialog);
                     } else {
                        ErrorHost.getInstance().toast.show(protocol.errInfo);
                     }

                  }
               }
            }, queryProtocol.protID);
         }
      });
      ((Button)view.findViewById(IdRes.queryButton)).setOnClickListener(new OnClickListener() {
         @Override
         public void onClick(View clicked) {
            SoundPlayer.play((byte)0);
            GameActivity.instance.showLoading();
            // 12007 is queried with the card key. On success the server fields are joined into an
            // HTML string with <br> breaks, shown in a TextWindow whose confirm action starts the
            // kick requests.
            QueryServerProtocol serverProtocol = (QueryServerProtocol)ProtocolManager.getInstance().get(12007);
            serverProtocol.setRoomKey(CardDetailDialog.this.card.key);
            ProtocolManager.getInstance().send(new ProtocolListener() {
               @Override
               public void onResult(BaseProtocol protocol) {
                  if (protocol.protID == 12007) {
                     CardDetailDialog.this.activity.hideLoading();
                     if (protocol.stateCode == 1) {
                        ServerInfo server = ((QueryServerProtocol)protocol).getServer();
                        StringBuilder text = new StringBuilder();
                        text.append(CardDetailDialog.this.activity.getText(StringRes.hostLabel));
                        text.append(server.host + "<br>");
                        text.append(CardDetailDialog.this.activity.getText(StringRes.portLabel));
                        text.append(server.port + "<br>");
                        // both values pass through Format.format and then Integer.valueOf before
                        // the comparison. For example, region 5 against token 3 takes the red
                        // branch, while equal values take the plain one.
                        String region = Format.format(server.region);
                        String token = Format.format(server.token);
                        // highlight the region in red when it exceeds the token value
                        if (Integer.valueOf(region) > Integer.valueOf(token)) {
                           text.append(CardDetailDialog.this.activity.getText(StringRes.regionLabel));
                           text.append("<font color='red'><b>");
                           text.append(server.region);
                           text.append("</b></font><br>");
                        } else {
                           text.append(CardDetailDialog.this.activity.getText(StringRes.regionLabel));
                           text.append(server.region + "<br>");
                        }

                        text.append(CardDetailDialog.this.activity.getText(StringRes.tokenLabel)).append(server.token);
                        TextWindow textWindow = Dialogs.create("", new OnClickListener() {
                           @Override
                           public void onClick(View confirmed) {
                              GameActivity.instance.showLoading();
                              // the kick runs as two requests under one loading indicator. First
                              // 12008 goes out with the card key; on success, the 12005 list
                              // request for card.targetId follows through the same listener, so
                              // both replies arrive in this switch.
                              KickProtocol kickProtocol = (KickProtocol)ProtocolManager.getInstance().get(12008);
                              kickProtocol.setSessionKey(CardDetailDialog.this.card.key);
                              ProtocolManager.getInstance().sendProtocol(new ProtocolListener() {
                                 @Override
                                 public void onResult(BaseProtocol response) {
                                    switch(response.protID) {
                                    // 12005 is the last step. refresh reloads the card and buttons
                                    // before the loading indicator is hidden and success is
                                    // toasted.
                                    case 12005:
                                       CardDetailDialog.this.refresh();
                                       CardDetailDialog.this.activity.hideLoading();
                                       ErrorHost.getInstance().toast.show(StringRes.kickSuccess);
                                       break;
                                    case 12008:
                                       if (response.stateCode == 1) {
                                          ExtendedItemListProtocol listProtocol = (ExtendedItemListProtocol)ProtocolManager.getInstance().get(12005);
                                          listProtocol.setTargetId(CardDetailDialog.this.card.targetId);
                                          // this is the anonymous listener itself, reused so the
                                          // 12005 reply reaches the case above. The loading
                                          // indicator stays up until then.
                                          ProtocolManager.getInstance().send(this, 8005, 12005);
                                       } else {
                                          CardDetailDialog.this.activity.hideLoading();
                                          ErrorHost.getInstance().toast.show(response.errInfo);
                                       }
                                    }

                                 }
                              }, kickProtocol);
                           }
                        });
                        textWindow.setSpannedText(Html.fromHtml(text.toString()));
                        ActionDispatcher.show(CardDetailDialog.this.activity, textWindow);
                     } else {
                        ErrorHost.getInstance().toast.show(protocol.errInfo);
                     }

                  }
               }
            }, serverProtocol.protID);
         }
      });
   }

   /**
    * wires the regular menu for every kind except 9. All four buttons are assigned here, so
    * extraButton is non-null on this path.
    */
   public final void bindCardButtons(View view) {
      view.setVisibility(View.VISIBLE);
      this.toggleButton = (Button)view.findViewById(IdRes.toggleButton);
      // toggling is offered only when category, not kind, is 6; otherwise the toggle button is
      // hidden. The flip-on-success handling matches the special menu, but it sends 12048 with
      // BulkUpdateProtocol instead of 12047.
      if (this.card.category == 6) {
         if (this.card.toggled == 1) {
            this.toggleButton.setText(StringRes.untoggleLabel);
         } else if (this.card.toggled == 0) {
            this.toggleButton.setText(StringRes.toggleLabel);
         }

         this.toggleButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View clicked) {
               BulkUpdateProtocol updateProtocol = (BulkUpdateProtocol)ProtocolManager.getInstance().get(12048);
               long[] keys = new long[]{CardDetailDialog.this.card.key};
               // request the inverted toggle state for this card
               updateProtocol.setKindAndValues((byte)(CardDetailDialog.this.card.toggled ^ 1), keys);
               CardDetailDialog.this.activity.showLoading();
               ProtocolManager.getInstance().send(new ProtocolListener() {
                  @Override
                  public void onResult(BaseProtocol protocol) {
                     if (protocol.protID == 12048) {
                        CardDetailDialog.this.activity.hideLoading();
                        if (protocol.stateCode != 1) {
                           ErrorHost.getInstance().toast.show(protocol.errInfo);
                           return;
                        }
                        // the local state flips only after stateCode 1, and only values 0 and 1
                        // change the label and icon.
                        CardDetailDialog.this.card.toggled = (byte)(CardDetailDialog.this.card.toggled ^ 1);
                        if (CardDetailDialog.this.card.toggled == 1) {
                           CardDetailDialog.this.toggleButton.setText(StringRes.untoggleLabel);
                           CardDetailDialog.this.toggleIcon.setVisibility(View.VISIBLE);
                        } else if (CardDetailDialog.this.card.toggled == 0) {
                           CardDetailDialog.this.toggleButton.setText(StringRes.toggleLabel);
                           CardDetailDialog.this.toggleIcon.setVisibility(View.GONE);
                        }

                     }
                  }
               }, 12048);
            }
         });
      } else {
         this.toggleButton.setVisibility(View.GONE);
      }

      this.proceedButton = (Button)view.findViewById(IdRes.proceedButton);
      this.proceedButton.setOnClickListener(new OnClickListener() {
         @Override
         public void onClick(View clicked) {
            SoundPlayer.play((byte)0);
            CardDetailDialog.this.onUseClicked();
         }
      });
      // this dialog, not its parent, becomes the exchange window's screen.
      this.exchangeButton = (Button)view.findViewById(IdRes.exchangeButton);
      this.exchangeButton.setOnClickListener(new OnClickListener() {
         @Override
         public void onClick(View clicked) {
            SoundPlayer.play((byte)0);
            ActionDispatcher.show(activity, new ExchangeDialog(activity, CardDetailDialog.this, CardDetailDialog.this.card));
         }
      });
      // extraButton is the layout's discard button and opens DiscardDialog for this card.
      this.extraButton = (Button)view.findViewById(IdRes.discardButton);
      this.extraButton.setOnClickListener(new OnClickListener() {
         @Override
         public void onClick(View clicked) {
            SoundPlayer.play((byte)0);
            DiscardDialog discardDialog = new DiscardDialog(CardDetailDialog.this, CardDetailDialog.this.card);
            CardDetailDialog.this.activity.uiManager.showWindow(discardDialog);
         }
      });
      // here the button shows only for usage 2 or 0. refresh, which createMenuView calls next,
      // also allows usage 5 and 3 and hides the button when the card is locked.
      if (this.card.usage != 2 && this.card.usage != 0) {
         this.extraButton.setVisibility(View.GONE);
      } else {
         this.extraButton.setVisibility(View.VISIBLE);
      }

   }

   /**
    * chooses the name colouring by kind: 6 applies the card's effect through ItemLookup, 9 styles
    * by quality, and other kinds reset to the default colour. The reset matters because refresh
    * calls this again, and a TextView keeps its previous colour otherwise.
    */
   public final void updateTitle() {
      this.nameText.setText(this.card.name);
      if (this.card.kind == 6) {
         ItemLookup.applyEffect(this.card.effect, this.nameText);
      } else if (this.card.kind == 9) {
         TextStyler.apply(this.nameText, this.card.quality);
      } else {
         this.nameText.setTextColor(this.activity.getResources().getColor(ColorRes.defaultNameColor));
      }

   }

   /**
    * each literal backslash followed by n in desc becomes a real newline, so a desc of A\nB
    * written with a backslash shows as two lines. desc must not be null.
    */
   public final void updateDescription() {
      String description = this.card.desc.replace("\\n", "\n");
      this.descText.setText(description);
   }

   /**
    * a card with count above 0 goes to UseConfirmDialog. A null card, or a count of 0 or below,
    * sends the claim request instead.
    */
   public void onUseClicked() {
      if (this.card != null && this.card.count > 0) {
         UseConfirmDialog confirmDialog = new UseConfirmDialog(this, this.card);
         this.activity.uiManager.showWindow(confirmDialog);
      } else {
         this.requestClaim();
      }

   }

   /**
    * sends the chain 8005, 12001, 12005 under one loading indicator and acts only when the 12005
    * reply arrives: it calls onDestroy, hides the loading indicator and toasts success.
    */
   public final void requestClaim() {
      GameActivity.instance.showLoading();
      ProtocolManager.getInstance().send(new ProtocolListener() {
         @Override
         public void onResult(BaseProtocol protocol) {
            if (protocol.protID == 12005) {
               CardDetailDialog.this.onDestroy();
               CardDetailDialog.this.activity.hideLoading();
               ErrorHost.getInstance().toast.show(StringRes.claimSuccess);
            }
         }
      }, 8005, 12001, 12005);
   }

   @Override
   public void onResume() {
      // each resume fetches the card again and reapplies the button rules through refresh.
      this.refresh();
   }

   /**
    * categories 6 and 9 are looked up by key, and any other category by group id. For example,
    * category 3 with groupId 40 calls findByGroup(3, 40).
    */
   public final void refresh() {
      if (this.card != null) {
         if (this.card.category != 6 && this.card.category != 9) {
            this.card = ItemLookup.findByGroup(this.card.category, this.card.groupId);
         } else {
            this.card = ItemLookup.findByKey(this.card.category, this.card.key);
         }

         // a null lookup leaves card null and the widgets untouched. Later refreshes then return
         // at once.
         if (this.card != null) {
            // a selected list entry replaces the looked-up card
            if (this.selectedIndex != 0) {
               ExtendedItemListProtocol listProtocol = (ExtendedItemListProtocol)ProtocolManager.getInstance().get(12005);
               this.card = (ItemSlot)listProtocol.items.get(this.selectedIndex);
            }

            this.locked = this.card.locked != 0;
            // count shows as x followed by the number, for example x4. sizeText shows unitCost x
            // maxCount, for example 3x10.
            this.countText.setText("x" + this.card.count);
            this.sizeText.setText(this.card.unitCost + "x" + this.card.maxCount);
            // a maxCount of 0 or less hides both the proceed button and the stats row.
            if (this.card.maxCount <= 0) {
               this.proceedButton.setVisibility(View.GONE);
               this.statsLayout.setVisibility(View.GONE);
            } else {
               this.proceedButton.setVisibility(View.VISIBLE);
               this.statsLayout.setVisibility(View.VISIBLE);
            }

            // extraShown records whether an unlocked card's usage qualified. The null checks cover
            // the special menu, where extraButton is never bound.
            boolean extraShown = false;
            if (this.locked) {
               this.exchangeButton.setVisibility(View.GONE);
               if (this.extraButton != null) {
                  this.extraButton.setVisibility(View.GONE);
               }
            } else {
               this.exchangeButton.setVisibility(View.VISIBLE);
               // this allows usage 2, 0, 5 and 3, wider than the 2-or-0 rule applied while
               // binding. Because it runs after binding, this rule decides.
               if (this.extraButton != null && (this.card.usage == 2 || this.card.usage == 0 || this.card.usage == 5 || this.card.usage == 3)) {
                  this.extraButton.setVisibility(View.VISIBLE);
                  extraShown = true;
               }

               if (!extraShown && this.extraButton != null) {
                  this.extraButton.setVisibility(View.GONE);
               }
            }

            // a count below 1 disables proceed, exchange and extra even when they are visible. For
            // example, a locked card with count 0 has exchange both hidden and disabled.
            if (this.card.count < 1) {
               this.proceedButton.setEnabled(false);
               this.exchangeButton.setEnabled(false);
               if (this.extraButton != null) {
                  this.extraButton.setEnabled(false);
               }
            } else {
               this.proceedButton.setEnabled(true);
               this.exchangeButton.setEnabled(true);
               if (this.extraButton != null) {
                  this.extraButton.setEnabled(true);
               }
            }

            this.updateDescription();
            this.updateTitle();
            // the icon is recomputed with the same kind and toggled rule as at creation, since
            // card may now be a different instance.
            if (this.card.kind == 9 || this.card.kind == 6) {
               this.toggleIcon.setVisibility(this.card.toggled == 1 ? View.VISIBLE : View.GONE);
            } else {
               this.toggleIcon.setVisibility(View.GONE);
            }

         }
      }
   }
}
