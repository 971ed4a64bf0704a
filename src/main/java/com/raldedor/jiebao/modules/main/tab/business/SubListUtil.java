/*
 * Reorders menu entries into pages of eight slots, padding short pages with default SubList
 * fillers. The two-argument updateUtil splits the input into pages of eight. Each full page goes
 * through updateUtilFor and the last, partial page goes through update, and both write into a
 * single LinkedList. Inside a full page, items 0 to 3 land on the even slots and items 4 to 7 on
 * the odd slots. An empty input gives an empty result.
 */
package com.raldedor.jiebao.modules.main.tab.business;

import java.util.LinkedList;
import java.util.List;

public class SubListUtil {
    /**
     * Appends exactly eight entries to array for one partial page. For one to four items they take
     * the even slots and fillers take the odd slots. From five items on, the items from index 4
     * onward fill the odd slots in order. For example, three items give [0, filler, 1, filler, 2,
     * filler, filler, filler]. A size of 0 or above 7 matches no case, so nothing is appended.
     */
    public static void update(List<SubList> subList, List<SubList> array) {
        switch (subList.size()) {
            case 1: {
                array.add(subList.get(0));
                array.add(new SubList());
                array.add(new SubList());
                array.add(new SubList());
                array.add(new SubList());
                array.add(new SubList());
                array.add(new SubList());
                array.add(new SubList());
                break;
            }
            case 2: {
                array.add(subList.get(0));
                array.add(new SubList());
                array.add(subList.get(1));
                array.add(new SubList());
                array.add(new SubList());
                array.add(new SubList());
                array.add(new SubList());
                array.add(new SubList());
                break;
            }
            case 3: {
                array.add(subList.get(0));
                array.add(new SubList());
                array.add(subList.get(1));
                array.add(new SubList());
                array.add(subList.get(2));
                array.add(new SubList());
                array.add(new SubList());
                array.add(new SubList());
                break;
            }
            case 4: {
                array.add(subList.get(0));
                array.add(new SubList());
                array.add(subList.get(1));
                array.add(new SubList());
                array.add(subList.get(2));
                array.add(new SubList());
                array.add(subList.get(3));
                array.add(new SubList());
                break;
            }
            case 5: {
                array.add(subList.get(0));
                // With five or more items, the fifth one takes the first odd slot, as it would on
                // a full page.
                array.add(subList.get(4));
                array.add(subList.get(1));
                array.add(new SubList());
                array.add(subList.get(2));
                array.add(new SubList());
                array.add(subList.get(3));
                array.add(new SubList());
                break;
            }
            case 6: {
                array.add(subList.get(0));
                array.add(subList.get(4));
                array.add(subList.get(1));
                array.add(subList.get(5));
                array.add(subList.get(2));
                array.add(new SubList());
                array.add(subList.get(3));
                array.add(new SubList());
                break;
            }
            case 7: {
                array.add(subList.get(0));
                array.add(subList.get(4));
                array.add(subList.get(1));
                array.add(subList.get(5));
                array.add(subList.get(2));
                array.add(subList.get(6));
                array.add(subList.get(3));
                array.add(new SubList());
                break;
            }
        }
    }

    /**
     * For example, ten entries give totalPages 2. Page 0 copies entries 0 to 7 and reorders them
     * fully. Page 1 copies entries 8 and 9, and update turns them into [8, filler, 9, filler x5],
     * so the result has sixteen entries.
     */
    public static List<SubList> updateUtil(List<SubList> subList) {
        LinkedList<SubList> array = new LinkedList<>();
        // Ceiling division: any remainder adds one more page.
        int totalPages = (subList.size() / 8) + ((subList.size() % 8) == 0 ? 0 : 1);
        for (int i = 0; i < totalPages; i++) {
            // Only the last page can be short, and only when the size is not a multiple of eight.
            // A multiple of eight sends every page, the last one included, through updateUtilFor.
            if (i == (totalPages - 1) && (subList.size() % 8) != 0) {
                List<SubList> lists = new LinkedList<>();
                for (int j = 8 * i; j < subList.size(); j++) {
                    lists.add(subList.get(j));
                }
                update(lists, array);
            } else {
                List<SubList> lists = new LinkedList<>();
                for (int j = (8 * i); j < (8 * (i + 1)); j++) {
                    lists.add(subList.get(j));

                }
                updateUtilFor(lists, array);
            }
        }
        return array;
    }

    /**
     * Needs at least eight entries in lists; it reads indices 0 to 7 and emits 0,4,1,5,2,6,3,7.
     */
    public static void updateUtilFor(List<SubList> lists, List<SubList> array) {
        array.add(lists.get(0));
        array.add(lists.get(4));
        array.add(lists.get(1));
        array.add(lists.get(5));
        array.add(lists.get(2));
        array.add(lists.get(6));
        array.add(lists.get(3));
        array.add(lists.get(7));
    }

    /**
     * Appends the first four entries of subList, each followed by a filler, eight entries in all.
     * A list with fewer than four entries throws IndexOutOfBoundsException.
     */
    public static void updateUtil(List<SubList> subList, List<SubList> array) {
        for (int i = 0; i < 4; i++) {
            array.add(subList.get(i));
            array.add(new SubList());
        }
    }
}
