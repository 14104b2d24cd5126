/*
 * Contract for sending an argument to registered java.util.Observer instances, with add and
 * remove.
 */
package application.observer;

import java.util.Observer;

public interface MyObservable {
	public  abstract void notifyObservers(Object arg) ;
	public  abstract void addObserver(Observer o) ;
	public  abstract void  removeObserver(Observer o) ;
}
