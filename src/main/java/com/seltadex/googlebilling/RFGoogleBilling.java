/*
 * Drives one in-app purchase cycle on top of IabHelper and reports each step to a single
 * OnRFGoogleBilling listener. setup starts the helper; itemBuyAndCheck then queries the inventory
 * and either returns an owned, unconsumed copy of the product for verification or launches a new
 * purchase flow. onlyCheck instead scans the inventory for any product in RFGoogleInAppList. Every
 * purchase found or completed goes through verifyDeveloperPayload, which stores it in _purchase
 * and sends its fields to onTokenGet. The caller answers with startConsume, and the consume
 * listener reports the outcome and may chain on to the next owned product.
 */
package com.seltadex.googlebilling;

import android.app.Activity;

import com.seltadex.common.Utils;
import com.seltadex.googlebilling.util.IabHelper;
import com.seltadex.googlebilling.util.IabResult;
import com.seltadex.googlebilling.util.Inventory;
import com.seltadex.googlebilling.util.Purchase;

import java.util.UUID;

public class RFGoogleBilling {
    /**
     * Inventory kept from the last onlyCheck query; itemBuyAndCheck's query sets it to null, so
     * the consume listener chains through remaining owned products only after an onlyCheck.
     */
    private Inventory mInventory = null;

    /**
     * Becomes true only when helper setup succeeds; it stops repeated setup and gates onlyCheck.
     */
    public boolean mIsSetup = false;
    /**
     * True while an inventory query is outstanding and cleared first in both query listeners, so a
     * call made during a query only gets onLoading.
     */
    public boolean mIsLoading = false;
    /**
     * Product id held across the async query so mGotInventoryListener can look it up; reset to ""
     * once a purchase flow is launched.
     */
    private String mPID = "";

    /**
     * These values are passed to onError alongside the helper's own response codes; startConsume
     * also tags ERROR_CANCEL and ERROR_HACKING onto Purchase.errorType.
     */
    public final static int ERROR_CANCEL = -100;
    public final static int ERROR_NOT_MYINFO = -101;
    public final static int ERROR_HACKING = -900;

    private final boolean DEBUG = false;
    private Activity mActivity;
    private static final int RC_REQUEST = 10001;

    public IabHelper mHelper;// 구글 결제 헬퍼
    public Purchase _purchase;// 현재 처리 중인 구매 정보

    /**
     * Shared instance handed out by getInstence until releaseInstence clears it.
     */
    private static RFGoogleBilling mRFGoogleBilling;
    private OnRFGoogleBilling mOnRFGoogleBilling;

    /**
     * 콜백용 리스너
     */
    public static interface OnRFGoogleBilling {
        public void onSetpuSuccess();

        public void onTokenGet(String[] data);

        public void onSuccess(String type);

        public void onError(int error);

        public void onLoading();

    }

    public void setOnRFGoogleBilling(OnRFGoogleBilling onRFGoogleBilling) {
        this.mOnRFGoogleBilling = onRFGoogleBilling;
    }

    /**
     * Only the first call builds the instance; later calls return it and ignore the activity and
     * key passed in, so switching either takes a releaseInstence call first.
     */
    public static RFGoogleBilling getInstence(Activity activity, String publicKey) {
        if (mRFGoogleBilling == null)
            mRFGoogleBilling = new RFGoogleBilling(activity, publicKey);
        return mRFGoogleBilling;
    }

    public static void releaseInstence() {
        mRFGoogleBilling = null;
    }

    /**
     * Binds a new IabHelper to the activity and key; debug logging follows DEBUG, which is false.
     */
    public RFGoogleBilling(Activity activity, String publicKey) {
        mActivity = activity;
        mHelper = new IabHelper(activity, publicKey);
        mHelper.enableDebugLogging(DEBUG);

    }

    /**
     * 결제 시스템 초기화
     */
    public void setup() {
        // A failed setup leaves mIsSetup false, so it can be retried; the result arrives later as
        // onError with the helper's code or as onSetpuSuccess.
        if (mIsSetup)
            return;
        try {
            mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {
                public void onIabSetupFinished(IabResult result) {
                    if (!result.isSuccess()) {
                        if (mOnRFGoogleBilling != null)
                            mOnRFGoogleBilling.onError(result.getResponse());
                        return;
                    }
                    mIsSetup = true;
                    if (mOnRFGoogleBilling != null)
                        mOnRFGoogleBilling.onSetpuSuccess();
                }
            });
        } catch (Exception e) {

        }
    }

    /**
     * 아이템 구매 버튼 클릭시 실행
     */
    public void itemBuyAndCheck(String pID) {
        // While a query is outstanding a second request is rejected; otherwise pID is recorded for
        // the async inventory callback.
        if (mIsLoading) {
            if (mOnRFGoogleBilling != null)
                mOnRFGoogleBilling.onLoading();
            return;
        }
        mIsLoading = true;
        mPID = pID;
        mHelper.queryInventoryAsync(mGotInventoryListener);
    }

    /**
     * 셋업이 모두 끝나고 결제한 기록이 있는지 확인
     */
    IabHelper.QueryInventoryFinishedListener mGotInventoryCheckListener = new IabHelper.QueryInventoryFinishedListener() {
        // Keeps the inventory for the consume listener, then hands only the first owned product,
        // in list order, to verification; the rest wait for its consume to finish. If nothing is
        // owned, no callback fires.
        public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
            mIsLoading = false;
            if (result.isFailure()) {
                if (mOnRFGoogleBilling != null)
                    mOnRFGoogleBilling.onError(result.getResponse());
                return;
            }
            mInventory = inventory;
            for (int i = 0; i < RFGoogleInAppList.getInAppProductId.size(); ++i) {
                Purchase purchase = inventory.getPurchase(RFGoogleInAppList.getInAppProductId.get(i));
                if (purchase != null) { // 이전에 산 물품이 한개라도 있다면?
                    verifyDeveloperPayload(purchase);
                    break;
                }
            }
        }
    };

    public void onlyCheck() {
        // Unlike itemBuyAndCheck, this returns silently when setup has not succeeded.
        if (!mIsSetup) return;
        if (mIsLoading) {
            if (mOnRFGoogleBilling != null)
                mOnRFGoogleBilling.onLoading();
            return;
        }
        mIsLoading = true;
        mHelper.queryInventoryAsync(mGotInventoryCheckListener);
    }

    IabHelper.QueryInventoryFinishedListener mGotInventoryListener = new IabHelper.QueryInventoryFinishedListener() {
        public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
            mIsLoading = false;
            if (result.isFailure()) {
                if (mOnRFGoogleBilling != null)
                    mOnRFGoogleBilling.onError(result.getResponse());
                return;
            }
            // Clearing the stored inventory stops the consume listener from chaining to other
            // owned products after this purchase.
            mInventory = null;
            Purchase purchase = inventory.getPurchase(mPID);
            // An unconsumed earlier purchase of the same product is verified instead of being
            // bought again.
            if (purchase != null) { // 이전에 산 물품이 있다면?
                verifyDeveloperPayload(purchase);
            } else { // 없다면?
                onlyItemBuy(mPID);
                mPID = "";
            }
        }
    };

    private void onlyItemBuy(String pid) {
        // 페이로드 토큰값 만들기
        String payload = UUID.randomUUID().toString();
        // The random UUID payload comes back in the purchase and becomes the last entry of the
        // onTokenGet array.
        mHelper.launchPurchaseFlow(mActivity, pid, RC_REQUEST, mPurchaseFinishedListener, payload);
    }

    /* 새로 구매 완료 되었을때 발생하는 리스너 */
    IabHelper.OnIabPurchaseFinishedListener mPurchaseFinishedListener = new IabHelper.OnIabPurchaseFinishedListener() {
        public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
            if (result.isFailure()) {
                if (mOnRFGoogleBilling != null)
                    mOnRFGoogleBilling.onError(result.getResponse());
                return;
            }
            // A success result with no purchase is still reported, as onError(0).
            if (purchase != null)
                verifyDeveloperPayload(purchase);
            else {
                if (mOnRFGoogleBilling != null)
                    mOnRFGoogleBilling.onError(0);
            }
        }
    };

    // 구매 정보를 검증용으로 콜백에 전달
    void verifyDeveloperPayload(Purchase purchase) {
        _purchase = purchase;
        // Receivers read the array by position: 0 device UUID, 1 package, 2 sku, 3 token, 4
        // purchase time, 5 purchase state, 6 developer payload.
        String[] tokens = {Utils.getDeviceUUID(mActivity), purchase.getPackageName(), purchase.getSku(),
                purchase.getToken(), String.valueOf(purchase.getPurchaseTime()),
                String.valueOf(purchase.getPurchaseState()), purchase.getDeveloperPayload()};

        if (mOnRFGoogleBilling != null)
            mOnRFGoogleBilling.onTokenGet(tokens);
    }

    /**
     * Caller's verdict on the tokens: 1, ERROR_CANCEL and 0 all consume the stored purchase, and
     * the latter two tag errorType first. For example, startConsume(0) later yields onError(-900);
     * any other code only reports onError(0) and consumes nothing.
     */
    public void startConsume(int code) {
        if (code == 1) {
            mHelper.consumeAsync(_purchase, mConsumeFinishedListener);
        } else if (code == ERROR_CANCEL) { // 유져 취소
            _purchase.errorType = ERROR_CANCEL;
            mHelper.consumeAsync(_purchase, mConsumeFinishedListener);
        } else if (code == 0) { // 토큰 검증 실패
            _purchase.errorType = ERROR_HACKING;
            mHelper.consumeAsync(_purchase, mConsumeFinishedListener);
        } else {
            if (mOnRFGoogleBilling != null)
                mOnRFGoogleBilling.onError(0);
        }
    }

    /* 결제 처리가 끝났을때 발생하는 리스너 */
    IabHelper.OnConsumeFinishedListener mConsumeFinishedListener = new IabHelper.OnConsumeFinishedListener() {
        public void onConsumeFinished(Purchase purchase, IabResult result) {
            // errorType selects the report; success also requires the consume result itself to
            // succeed.
            if (purchase.errorType == ERROR_HACKING) { // 사용자 조작.
                if (mOnRFGoogleBilling != null)
                    mOnRFGoogleBilling.onError(ERROR_HACKING);
            } else if (purchase.errorType == ERROR_CANCEL) { // 사용자 취소
                if (mOnRFGoogleBilling != null)
                    mOnRFGoogleBilling.onError(ERROR_CANCEL);
            } else if (purchase.errorType == 0) { //결제 성공
                if (result.isSuccess()) {
                    if (mOnRFGoogleBilling != null)
                        mOnRFGoogleBilling.onSuccess(purchase.getSku());
                } else {
                    if (mOnRFGoogleBilling != null)
                        mOnRFGoogleBilling.onError(result.getResponse());
                }
            }
            // Runs whatever the outcome: after an onlyCheck it erases the consumed sku and
            // verifies the next owned listed product, repeating the onTokenGet and startConsume
            // cycle until none remain.
            if (mInventory != null) {
                mInventory.erasePurchase(purchase.getSku());
                for (int i = 0; i < RFGoogleInAppList.getInAppProductId.size(); ++i) {
                    Purchase purchase_check = mInventory.getPurchase(RFGoogleInAppList.getInAppProductId.get(i));
                    if (purchase_check != null) { // 이전에 산 물품이 한개라도 있다면?
                        verifyDeveloperPayload(purchase_check);
                        break;
                    }
                }
            }
        }
    };

}
