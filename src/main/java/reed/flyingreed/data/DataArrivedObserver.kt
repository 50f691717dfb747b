/*
 * Names the component Observer interface DataArrivedObserver for the data package.
 */
package reed.flyingreed.data

typealias DataArrivedObserver = reed.flyingreed.component.Observer
