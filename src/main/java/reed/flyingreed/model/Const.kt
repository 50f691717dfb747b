package reed.flyingreed.model

object Const {
    // Intent extra that carries the Model to play.
    const val keyModel = "model"
}
