/*
 * Turns a ranking response into waterfall rows and pushes the caller's own ranking into a parent
 * ranking screen. The list builder always puts a top block first. For every type except 4 it then
 * adds a header, and it adds the ranked users from the second entry on; for type 4 it adds all
 * ranked users. In the same pass, updateParentHeader fills in the parent's rank, score, icon and
 * click target, but only when this fragment sits inside a DiscoveryRankingListFrg.
 */
package com.beltetor.solo.view.userdetail;

import com.beltetor.library.util.CollectionUtils;
import com.beltetor.solo.dto.TopUserListResp;
import com.beltetor.solo.dto.TopUserResponse;
import com.beltetor.solo.view.base.UserSession;
import com.beltetor.solo.view.base.fragment.waterfall.DataAssemblyWorker;
import com.beltetor.solo.view.base.fragment.waterfall.SimpleDataAssemblyWorker;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallItem;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragment;
import com.beltetor.solo.view.discover.DiscoveryRankingListFrg;
import com.beltetor.solo.viewholder.RankingHeaderVH;
import com.beltetor.solo.viewholder.RankingListItemVH;
import com.beltetor.solo.viewholder.RankingTopVH;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TopRankingListFrg extends WaterfallListFragment {


    public static final String RANKING_TYPE = "rankingType";


    @Override
    public DataAssemblyWorker setDataAssemblyWorker() {
        // Example: a type 2 response with 5 ranked users gives 6 rows (top, header, users 2 to 5);
        // the same 5 users under type 4 also give 6 rows (top, users 1 to 5).
        return new SimpleDataAssemblyWorker() {
            @Override
            public void assembly(Object resp, ArrayList<WaterfallItem> inputList, boolean hasHead, boolean hasFoot) {
                // The argument value is stored first, but the response's own type replaces it
                // below, so the response type is what the rows receive.
                int rankingType = getArguments().getInt(RANKING_TYPE);
                HashMap<String, Object> hashMap = new HashMap<>();
                hashMap.put("rankType", rankingType);

                inputList.add(new WaterfallItem(RankingTopVH.class, (TopUserListResp) resp));
                //类型4以外的榜单有此Header
                if (((TopUserListResp) resp).getType() != 4) {
                    inputList.add(new WaterfallItem(RankingHeaderVH.class, (TopUserListResp) resp));
                }
                // Every ranking row gets this same map instance as its extras, so changing it
                // after assembly affects all of them.
                hashMap.put("rankType", ((TopUserListResp) resp).getType());
                updateParentHeader((TopUserListResp) resp);
                // A missing list wrapper or an empty page still leaves the top block (and the
                // header for types other than 4) in the list.
                if (((TopUserListResp) resp).getTopUserResponseList() != null && CollectionUtils.isNotEmpty(((TopUserListResp) resp).getTopUserResponseList().getPageData())) {
                    List<TopUserResponse> dataList = ((TopUserListResp) resp).getTopUserResponseList().getPageData();
                    if (((TopUserListResp) resp).getType() != 4) {
                        //类型4以外的榜单从第二名开始加入列表
                        for (int i = 1; i < dataList.size(); i++) {
                            WaterfallItem item = new WaterfallItem(RankingListItemVH.class, dataList.get(i));
                            item.extras = hashMap;
                            inputList.add(item);
                        }
                    } else {
                        for (int i = 0; i < dataList.size(); i++) {
                            WaterfallItem item = new WaterfallItem(RankingListItemVH.class, dataList.get(i));
                            item.extras = hashMap;
                            inputList.add(item);
                        }
                    }
                }
            }

            // 更新UI
            private void updateParentHeader(final TopUserListResp resp) {
                // The instanceof test alone already rules out null; any other parent, or none,
                // leaves the header untouched.
                if (getParentFragment() != null && getParentFragment() instanceof DiscoveryRankingListFrg) {
                    final DiscoveryRankingListFrg parentFrg = (DiscoveryRankingListFrg) (getParentFragment());
                    // Visibility is set before the null check below, so it reflects the login
                    // state even when the response has no entry for the caller.
                    parentFrg.setMyReportIsVisible(UserSession.getInstance().isLoggedIn());
                    TopUserResponse topUserResponse = resp.getTopUserResponse();
                    if (topUserResponse == null) {
                        return;
                    }
                    parentFrg.setMyIcon(topUserResponse.getIconPath());
                    // Type 1 sets no rank text, so the parent keeps whatever rank it showed
                    // before. Types 2 and 3 use the last-week label and type 4 uses the current
                    // label.
                    switch (resp.getType()) {
                        case 1:
                            break;
                        case 2:
                        case 3: //练习排行榜
                            if (topUserResponse.getRank() != null) {
                                // Ranks above 10000 show a capped "10,000+" text: rank 12345 shows
                                // the capped text, while rank 37 shows "37". A null rank shows
                                // dashes instead.
                                parentFrg.setMyRank(String.format("上周排名 %s", topUserResponse.getRank() > 10000 ? "10,000+" : topUserResponse.getRank()));
                            } else {
                                parentFrg.setMyRank("上周排名 --");
                            }
                            break;

                        case 4:
                            if (topUserResponse.getRank() != null) {
                                parentFrg.setMyRank(String.format("当前排名 %s", topUserResponse.getRank() > 10000 ? "10,000+" : topUserResponse.getRank()));
                            } else {
                                parentFrg.setMyRank("当前排名 --");
                            }
                            break;
                    }
                    // Type 2 scores get an activity suffix and every other type gets a minutes
                    // suffix; a null score prints as 0.
                    if (resp.getType() == 2) {
                        parentFrg.setMyScore(String.format("%s 活跃度", topUserResponse.getScore() != null ? topUserResponse.getScore() : "0"));
                    } else {
                        parentFrg.setMyScore(String.format("%s min", topUserResponse.getScore() != null ? topUserResponse.getScore() : "0"));
                    }
                    parentFrg.setOnClick(resp);
                }

            }

        };
    }

}
