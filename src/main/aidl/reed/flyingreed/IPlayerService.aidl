package reed.flyingreed;

import reed.flyingreed.model.Model;

interface IPlayerService {
    void play();
    void seekTo(int index);
    void pause2();
    void stop2();
    void next();
    void previous();
    long getPosition();
    long getDuration2();
    boolean isPlaying2();
    int getCurrentIndex();
    Model getCurrentModel();
}
