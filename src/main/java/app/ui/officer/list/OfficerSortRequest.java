/*
 * Sends a request for protocol 8007 with argument 13 under message 1005. When the 8007 reply
 * arrives, it hides the loading indicator, sorts the returned officers in place by ascending rank
 * and opens a `SortedOfficerPage` whose parent is the page that started the request.
 */
package app.ui.officer.list;

import app.ui.base.BaseRequest;
import a.c.c.m.g.query.OfficerItem;
import a.c.c.m.g.query.OfficerListPacket;
import app.net.request.BaseProtocol;
import app.res.StringRes;
import app.ui.tab2.Window;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class OfficerSortRequest extends BaseRequest {

  public Window parentPage;

  public OfficerSortRequest(Window parentPage) {
    this.parentPage = parentPage;
  }

  @Override
  public void start() {
    super.start();
    OfficerListPacket p = (OfficerListPacket) protocolManager.getProtocol(8007);
    p.setArgs(13);
    protocolManager.sendRequest(this, 1005, 8007);
  }

  @Override
  public void onResult(BaseProtocol response) {
    // Replies for any other protocol id are ignored, and the loading indicator is left as it is.
    if (response.protID == 8007) {
      activity.hideLoading();
      List< OfficerItem > officerList = ((OfficerListPacket) response).getOfficers();
      // `Collections.sort` is stable, so officers with equal rank keep their server order.
      Collections.sort(officerList, new OfficerComparator());
      SortedOfficerPage page = new SortedOfficerPage(
          activity.getString(StringRes.sorted_officer_title),
          parentPage);
      activity.uiManager.showWindow(page);
    }
  }

  public class OfficerComparator implements Comparator< OfficerItem > {
    @Override
    public int compare(OfficerItem lhs, OfficerItem rhs) {
      // Rank 2 sorts before rank 5, and equal ranks compare as 0.
      if (lhs.rank > rhs.rank) {
        return 1;
      } else if (lhs.rank < rhs.rank) {
        return -1;
      } else {
        return 0;
      }
    }
  }

}
