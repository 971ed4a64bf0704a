/*
 * Process-wide singleton that caches the customer list fetched from the network and pushes every
 * change to the registered CustomerObserver instances. loadCustomers fetches the list at most once
 * until refresh or clear resets `loaded`. removeCustomer and clear change the cache locally and
 * then notify. Observers always get the live `customers` list itself, not a copy.
 */
package com.raldedor.jiebao.modules.customer.data;

import com.app.model.APPBaseModel;
import com.app.model.impl.APPBaseModelCallback;
import com.raldedor.jiebao.framework.network.NetworkConfig;
import com.raldedor.jiebao.framework.network.ZJNetworkModel;
import com.raldedor.jiebao.framework.network.ZJNetworkRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * description: 客户管理者
 **/
public class CustomerManager {
    /**
     * The reference is replaced by the server's list on a non-empty success and emptied in place
     * otherwise, so observers should read it again on each callback.
     */
    public List<CustomerResult.Info> customers = new ArrayList<>();
    public List<CustomerObserver> observers = new ArrayList<CustomerObserver>();
    /**
     * Becomes true after any successful network reply, even when the server reports a failure. It
     * also makes addObserver deliver the list at once.
     */
    public boolean loaded = false;
    public boolean loading;

    /**
     * 单例持有者
     */
    private static class InstanceHolder {
        /**
         * The holder class is initialised only when getInstance first reads it, so the instance is
         * created lazily and exactly once by the JVM.
         */
        public static CustomerManager INSTANCE = new CustomerManager();
    }

    public static CustomerManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private CustomerManager() {
    }

    /**
     * Returns early once a reply has arrived. `loading` is not checked here, so a second call made
     * while a request is in flight starts another request.
     */
    public void loadCustomers() {
        if (loaded) {
            return;
        }

        APPBaseModel model = new ZJNetworkModel<>(CustomerResult.class);
        ZJNetworkRequest request = ZJNetworkRequest.create(NetworkConfig.getCustomerList());

        this.loading = true;
        model.sendRequest(request, new APPBaseModelCallback<ZJNetworkRequest, CustomerResult>() {
            @Override
            public void onSuccess(ZJNetworkRequest request, CustomerResult result) {
                super.onSuccess(request, result);
                loading = false;
                loaded = true;
                // When the server reports failure, `loaded` is still set but observers are not
                // notified, and the cached list stays as it was.
                if (result.isSuccessfulRequest()) {
                    if (result.data.list != null && !result.data.list.isEmpty()) {
                        customers = result.data.list;
                    } else {
                        // A null or empty reply empties the current list in place rather than
                        // replacing it.
                        customers.clear();
                    }
                    notifyObservers();
                }
            }

            @Override
            public void onError(ZJNetworkRequest request, CustomerResult result, boolean isNetworkError) {
                super.onError(request, result, isNetworkError);
                // `loaded` stays false here, so the next loadCustomers call tries again. Observers
                // are told with the unchanged list.
                loading = false;
                notifyObservers();
            }
        });
    }

    public boolean isLoading() {
        return loading;
    }

    /**
     * Clears `loaded` so that loadCustomers is not skipped.
     */
    public void refresh() {
        loaded = false;
        loadCustomers();
    }

    /**
     * Removes only the first entry with a matching id and then breaks right away. Going on
     * iterating after remove would throw ConcurrentModificationException. If no id matches,
     * nothing is notified.
     */
    public void removeCustomer(long customerId) {
        for (CustomerResult.Info info : customers) {
            if (info.id == customerId) {
                customers.remove(info);
                notifyObservers();
                break;
            }
        }
    }

    public void clear() {
        loaded = false;
        customers.clear();
        notifyObservers();
    }

    /**
     * Copies the observers under the lock and calls them outside it, so a callback can add or
     * remove observers without breaking the loop.
     */
    public void notifyObservers() {
        CustomerObserver[] observerArray;
        synchronized (this) {
            observerArray = new CustomerObserver[observers.size()];
            observers.toArray(observerArray);
        }

        for (CustomerObserver observer : observerArray) {
            observer.onCustomersChanged(customers);
        }
    }

    public synchronized void removeObserver(CustomerObserver customerObserver) {
        observers.remove(customerObserver);
    }

    /**
     * Null is rejected, and an observer that is already registered is not added again. If data is
     * already loaded, the new observer gets the current list straight away, outside the lock.
     */
    public void addObserver(CustomerObserver customerObserver) {
        if (customerObserver == null) throw new NullPointerException("observer == null");
        synchronized (this) {
            if (!observers.contains(customerObserver)) {
                observers.add(customerObserver);
            }
        }

        if (loaded) {
            customerObserver.onCustomersChanged(customers);
        }
    }
}
