package reed.flyingreed.model;

parcelable Model;
