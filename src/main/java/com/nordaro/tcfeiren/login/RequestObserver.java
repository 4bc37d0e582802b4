package com.nordaro.tcfeiren.login;

import com.nordaro.tcfeiren.bean.UserResultEntry;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer for the server's answers: code "200" goes to onSucess, anything else and every error
 * (HttpResponseErrorException carries the server's msg) to onFailed.
 */
public abstract class RequestObserver<T> implements Observer<UserResultEntry<T>> {

    public abstract void saveDisponse(Disposable d);

    public abstract void onSucess(UserResultEntry<T> enty);

    public abstract void onFailed(String msg);

    @Override
    public void onSubscribe(Disposable d) {
        saveDisponse(d);
    }

    @Override
    public void onNext(UserResultEntry<T> entry) {
        if ("200".equals(entry.getCode())) {
            onSucess(entry);
        } else {
            onFailed(entry.getMsg());
        }
    }

    @Override
    public void onError(Throwable e) {
        onFailed(e.getMessage());
    }

    @Override
    public void onComplete() {
    }
}
