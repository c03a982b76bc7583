/*
 * Keeps an IndexBar and a RecyclerView with a LinearLayoutManager in step both ways. A touch
 * selection scrolls the list so that entity's item sits at the top; scrolling selects, without
 * trigger, the bar entry for the nearest index item at or above the first visible row, and the
 * trigger flag stops that selection from scrolling back.
 */
package com.beltetor.finger_lib_indexbar;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import java.util.List;

public class IndexBarRecyclerBinder {

    public interface IndexItemsProvider {
        List getItems();
    }

    public static void bind(final IndexBar indexBar, final RecyclerView recyclerView, final IndexItemsProvider provider) {
        indexBar.addSelectListener(new IndexBar.OnIndexSelectedListener() {
            @Override
            public void onIndexSelected(int index, IndexEntity entity, boolean isTrigger) {
                if (!isTrigger) return;

                // Position is found with indexOf, so the entity must equal an element of the
                // provider's items.
                int recyclerViewIndex = provider.getItems().indexOf(entity);
                ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(recyclerViewIndex, 0);
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int firstVisibleItemPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
                // 根据条目得到索引
                int indexEntityIndex = findEntityIndex(firstVisibleItemPosition, indexBar.getIndexEntityList(), provider.getItems());
                if (indexEntityIndex > -1) {
                    indexBar.setCurrentSelected(indexEntityIndex);
                } else if (indexBar.getIndexEntityList().size() > 0) {
                    // With no index item at or above the visible rows, the first bar entry is
                    // chosen if the bar has any.
                    indexBar.setCurrentSelected(0);
                }
            }
        });
    }

    private static int findEntityIndex(int startIndex, List<? extends IndexEntity> indexEntities, List items) {
        // 从第一个开始向前寻找
        int firstVisibleItemPosition = startIndex;
        int indexEntityIndex = -1;
        // Walks back from the first visible row to the nearest IndexEntity, e.g. items [A, x, y,
        // B] with row 2 first stop at A; an empty list gives -1 and skips the loop.
        while (firstVisibleItemPosition > -1) {
            if (items.get(firstVisibleItemPosition) instanceof IndexEntity) {
                indexEntityIndex = indexEntities.indexOf(items.get(firstVisibleItemPosition));
                break;
            }
            firstVisibleItemPosition--;
        }
        return indexEntityIndex;
    }
}
