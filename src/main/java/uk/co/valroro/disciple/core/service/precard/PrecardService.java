package uk.co.valroro.disciple.core.service.precard;

/** The backend API behind PrecardService; Retrofit builds it (ApiModule). */
public interface PrecardService {
}
