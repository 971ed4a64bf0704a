/*
 * Base for paged list results: subclasses report whether more pages exist, the page items and the
 * last id. hasMorePage caches that flag in an AtomicBoolean that is created lazily on the first
 * read or write. mergeData copies the flag from a newer page result into this one.
 */
package com.app.api.ui.model;

import com.app.model.protocol.APPExtendResult;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class APPBaseListResult<T extends APPExtendResult, ListItemDataType> extends APPExtendResult
{
    public static final int NO_MORE      = 0;
    public static final int HAS_MORE     = 1;

    public AtomicBoolean hasMorePage;

    public abstract boolean hasMore();
    public abstract List<ListItemDataType> getElements();
    public abstract int getLastId();

    /**
     * The first read fixes the cached value from hasMore(); later changes to hasMore() are not
     * seen unless setHasMorePage is called.
     */
    public final boolean hasMorePage()
    {
        if(hasMorePage == null)
        {
            hasMorePage = new AtomicBoolean(hasMore());
        }

        return hasMorePage.get();
    }

    public void mergeData(T result)
    {
        // A null result marks the list as finished. A result that is not an APPBaseListResult
        // leaves the flag untouched.
        if (result == null)
        {
            setHasMorePage(false);
        }
        else if (result instanceof APPBaseListResult)
        {
            APPBaseListResult listResult = ((APPBaseListResult) result);
            setHasMorePage(listResult.hasMore());
        }
    }

    public void cloneDataExceptList(T result)
    {
    }

    public final void setHasMorePage(boolean hasMore)
    {
        if (hasMorePage == null)
        {
            hasMorePage = new AtomicBoolean(hasMore);
        }
        else
        {
            hasMorePage.set(hasMore);
        }
    }
}
