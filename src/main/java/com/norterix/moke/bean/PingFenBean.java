/*
 * Holds a score and two image strings. The score is text, so numeric comparison needs parsing; the
 * accessors only store and return values.
 */
package com.norterix.moke.bean;

public class PingFenBean {

    private String score;
    private String candidateImage;
    private String scourceImage;

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getCandidateImage() {
        return candidateImage;
    }

    public void setCandidateImage(String candidateImage) {
        this.candidateImage = candidateImage;
    }

    public String getScourceImage() {
        return scourceImage;
    }

    public void setScourceImage(String scourceImage) {
        this.scourceImage = scourceImage;
    }
}
