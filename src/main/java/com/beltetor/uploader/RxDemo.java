/*
 * main emits 1, 2 and 3 and passes each, through n, to a function that wraps it in a single-item
 * Observable and calls c with an action printing "doOnNext:" and then c with 89L. The result goes
 * to b with two actions: the first prints "onNext:" and then throws a RuntimeException, and the
 * second prints "onError".
 */
package com.beltetor.uploader;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

public class RxDemo {

    public static void main(String[] args) {

        Observable.just(1, 2, 3).n(new Func1<Integer, Observable<Integer>>() {
            @Override
            public Observable<Integer> call(Integer o) {
                return Observable.just(o).c(new Action1() {
                    @Override
                    public void call(Object o) {
                        printDoOnNext((Integer) o);
                    }

                    public void printDoOnNext(Integer t) {
                        System.out.println("doOnNext:" + t);
                    }
                }).c(89L);
            }
        }).b(new Action1() {
            @Override
            public void call(Object o) {
                printOnNext((Integer) o);
            }

            public void printOnNext(Integer t) {
                System.out.println("onNext:" + t);
                throw new RuntimeException();
            }
        }, new Action1() {
            @Override
            public void call(Object o) {
                printOnError((Throwable) o);
            }

            public void printOnError(Throwable t) {
                System.out.println("onError");
            }
        });
    }


}
