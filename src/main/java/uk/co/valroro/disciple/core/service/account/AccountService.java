package uk.co.valroro.disciple.core.service.account;

/** The backend API behind AccountService; Retrofit builds it (ApiModule). */
public interface AccountService {
}
